/*
 * Backs the profile editing screen for nickname, gender, birth date and avatar. On attach it fills
 * the bound fields from the session user. The gender list, birthday picker and avatar flow change
 * only those fields, and nothing is sent until the header's save action runs. Avatar selection
 * chains a delayed source dialog, a storage permission request, an image picker and a square crop.
 * uploadAvatar turns a local path into the URL stored in avatar. Saving validates the nickname,
 * posts all fields, replaces the session user with the server's reply, broadcasts an update event
 * and closes the screen.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.Constants;
import com.evbebex.guliguli.binding.AbstractHeaderEditBinding;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.EditProfileParam;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.helper.ImageUploader;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.widget.IndexSelectDialog;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.android.library.Config;
import io.android.rx.RxActions;
import io.android.rx.RxHelper;
import io.android.rx.bus.RxBus;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ResHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.common.UIHelper;
import io.android.utils.util.Strings;
import io.android.utils.util.Views;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ProfileEditViewModel extends ActivityViewModel<AbstractHeaderEditBinding> {

    /**
     * Built lazily by getBirthdayPicker and reused on later taps.
     */
    private com.bigkoo.pickerview.view.TimePickerView birthdayPicker;
    /**
     * Holds the last picked birthday; it is the picker's initial date when the picker is first
     * built, and onBirthdayPicked updates it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Kept so onDestroy can dispose a permission or picker chain that is still pending.
     */
    private Disposable selectAvatarSubscription;
    private Disposable eventSubscription;
    /**
     * Filled on first use by getGenderOptions. onGenderPicked indexes into it, so the order is
     * man, then woman.
     */
    private List<String> genderOptions = new ArrayList<>();
    public ObservableField<String> gender = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> birthDate = new ObservableField<>();


    private com.bigkoo.pickerview.view.TimePickerView getBirthdayPicker() {
        if (birthdayPicker == null) {
            // earliest selectable birthday year
            Calendar startDate = Calendar.getInstance();
            startDate.set(Calendar.YEAR, 1949);
            // The range runs from today's month and day in 1949 up to now, so future dates can't
            // be chosen. The empty setLabel strings hide the unit labels beside the wheels.
            birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), this::onBirthdayPicked)
                .setCancelText(ResHelper.getString(R.string.str_cancel))
                .setSubmitText(ResHelper.getString(R.string.str_sure))
                .setContentTextSize(16)
                .setLabel("", "", "", "", "", "")
                .setDate(calendar)
                .setRangDate(startDate, Calendar.getInstance())
                .setCancelColor(ResHelper.getColor(R.color.color_009CE0))
                .setSubmitColor(ResHelper.getColor(R.color.color_009CE0))
                .build();
        }
        return birthdayPicker;
    }


    public ProfileEditViewModel() {
    }


    protected HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
            .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back)
                .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
            .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_personal_info))
                .textColorRes(R.color.color_252525).fontRes(R.dimen.font_16).textStyle(Typeface.BOLD))
            .appendItemRight(new HeaderItemViewModel().textColorRes(R.color.color_009CE0)
                .fontRes(R.dimen.font_16)
                .text(getStrings(R.string.str_save))
                .padding(getDimensionPixelOffsets(R.dimen.dp_18))
                .action(this::onSaveClicked))
            .background(R.color.white)
            .setEnableHeaderElevation(false)
            .setBottomLineVisible(true)
            .build();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_mine_edit_info;
    }

    public void onClick(View v) {
        // Each branch hides the keyboard before opening its dialog or picker.
        switch (v.getId()) {
            case R.id.rl_avatar:
                UIHelper.hideKeyboard(getContext());
                // The avatar source dialog is shown on the main thread 200 ms after the keyboard
                // is hidden. The lifecycle binding drops it if the screen is destroyed first.
                Observable.just(true).delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::showAvatarSourceDialog)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
                break;
            case R.id.rl_gender:
                UIHelper.hideKeyboard(getContext());
                DialogHelper.showListPicker(getContext(), getGenderOptions(), this::onGenderPicked);
                break;
            case R.id.rl_birthday:
                UIHelper.hideKeyboard(getContext());
                getBirthdayPicker().show();
                break;
        }

    }

    private void onGenderPicked(int options1, int options2, int options3, View v) {
        // options1 is the selected row, e.g. 1 picks the second label (woman); the other wheel
        // indices are unused.
        gender.set(genderOptions.get(options1));
    }

    @SuppressLint("CheckResult")
    public void uploadAvatar(String path) {

        // Each emitted string is stored as the avatar URL by onAvatarUploaded. doFinally hides the
        // loading dialog after success, error or disposal, and errors are only printed.
        ImageUploader.uploadImage(getContext(), path)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe(this::showUploadLoading)
            .observeOn(AndroidSchedulers.mainThread())

            .doOnNext(this::onAvatarUploaded)

            .doFinally(LoadingHelper::hideMaterLoading)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    public void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        // The timestamped name in the image cache gives each crop its own output file.
        File destination = new File(Config.getImageCachePath().getAbsolutePath()
            + File.separator + System.currentTimeMillis() + "uCrop.jpg");
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(destination));
        uCrop.withAspectRatio(1, 1);
        // Gesture rules are given per tab (scale, rotate, aspect ratio), with rotation disabled.
        // Bottom controls are hidden. A round dimmed overlay previews the avatar while the 1:1
        // crop stays square, and zoom is capped at 5x.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.SCALE);
        options.setToolbarTitle("");
        options.setMaxScaleMultiplier(5.0f);
        options.setHideBottomControls(true);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(true);
        options.setToolbarWidgetColor(getColors(R.color.white));
        options.setDimmedLayerColor(getColors(R.color.color_aa000000));
        options.setToolbarColor(getColors(R.color.black));
        options.setStatusBarColor(getColors(R.color.black));
        uCrop.withOptions(options);
        // Started from the hosting activity, so the crop result goes back to that activity.
        uCrop.start(getView().getActivity());
    }

    public TextViewBindingAdapter.AfterTextChanged getNicknameWatcher() {
        // Used by data binding as the nickname field's afterTextChanged handler.
        return this::limitNameLength;
    }

    private void selectAvatar(int source) {
        // Denied permission maps to an empty stream, so nothing further happens. When granted, the
        // picker opens for the chosen source and each returned file goes to the cropper.
        selectAvatarSubscription = new com.tbruyelle.rxpermissions2.RxPermissions(getView().getActivity())
            .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(granted -> this.createImagePicker(source, granted))
            .doOnNext(this::cropAvatarFile)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--selectAvatar--"));
    }

    @SuppressLint("CheckResult")
    private void save() {
        // Checks stop at the first failure: empty name, all-digit name, then disallowed
        // characters.
        if (Strings.isEmpty(nickname.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_name_empty));
            return;
        }

        // Whole-string match, so "12345" is rejected but "a123" is not; the empty case is already
        // handled above.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(nickname.get()).matches()) {
            ToastHelper.showMessage(getStrings(R.string.str_username_number_tip));
            return;
        }

        // only CJK characters, letters and digits are allowed
        if (!nickname.get().matches("^[\\u4e00-\\u9fa5\\u0800-\\u4e00A-Za-z0-9]+$")) {
            // For example "ab c" fails on the space and "ab_c" on the underscore.
            ToastHelper.showMessage(getStrings(R.string.str_name_tip));
            return;
        }
        // The reply is a user entity that saveUser stores. Errors are only printed and leave the
        // screen open with the edits intact.
        UserApi.getInstance().editMyProfile2(buildEditParam())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSubscribe(this::showSaveLoading)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::saveUser)
            .doFinally(LoadingHelper::hideMaterLoading)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--onSave--"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a permission or picker chain that may still be pending.
        RxHelper.safeDispose(selectAvatarSubscription);
        RxBus.dispose(eventSubscription);
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().header, buildHeader());
        Views.setSelectionEnd(getView().getBinding().nameEdit);
        // Whenever the view attaches, the fields are refilled from the session user, replacing any
        // unsaved edits.
        nickname.set(UserSession.getInstance().getUser().getNickname());
        avatar.set(UserSession.getInstance().getUser().getAvatar());
        gender.set(genderText(UserSession.getInstance().getUser().getGender()));
        birthDate.set(UserSession.getInstance().getUser().getBirthDate());
    }

    private List<String> getGenderOptions() {
        // Labels are added only on the first call; later calls return the same list.
        if (genderOptions.size() == 0) {
            genderOptions.add(getStrings(R.string.str_gender_man));
            genderOptions.add(getStrings(R.string.str_gender_women));
        }
        return genderOptions;
    }

    private ObservableSource<File> createImagePicker(int source, Boolean granted) throws Exception {
        // source is the index chosen in the source dialog. A denied permission completes without
        // emitting.
        if (granted) {
            return com.mlsdev.rximagepicker.RxImagePicker.getInstance().source(source)
                .outputDir(Config.getImagePath().getAbsolutePath())
                .requestImage(getContext());
        }
        return Observable.empty();
    }

    private void limitNameLength(Editable s) {
        int index = getView().getBinding().nameEdit.getSelectionStart();
        // Over 15 characters, the character just before the cursor is removed and a limit toast
        // shows. E.g. typing a 16th character at the end leaves the cursor at 16, so the range 15
        // to 16 is deleted.
        if (s.toString().length() > 15) {
            s.delete(index - 1, index);
            ToastHelper.showMessage(getStrings(R.string.str_receive_name_limit_tip));
        }
    }

    private void showSaveLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    /**
     * The gender label is mapped back to a code, so an empty or unknown label is sent as
     * GENDER_UNSETTING.
     */
    private EditProfileParam buildEditParam() {
        return new EditProfileParam()
            .setAvatar(avatar.get())
            .setGender(toGenderCode(gender.get()))
            .setNickname(nickname.get())
            .setBirthDate(birthDate.get());
    }

    private String genderText(int gender) {
        // Unknown codes map to an empty label, which toGenderCode turns back into
        // GENDER_UNSETTING.
        switch (gender) {
            case Constants.GENDER_MAN:
                return getStrings(R.string.str_gender_man);
            case Constants.GENDER_WOMAN:
                return getStrings(R.string.str_gender_women);
            default:
                return "";
        }
    }

    private int toGenderCode(String gender) {
        // Compares with the current localized labels, the same ones getGenderOptions offers.
        if (Strings.isEquals(getStrings(R.string.str_gender_man), gender)) {
            return Constants.GENDER_MAN;
        } else if (Strings.isEquals(getStrings(R.string.str_gender_women), gender)) {
            return Constants.GENDER_WOMAN;
        } else {
            return Constants.GENDER_UNSETTING;
        }
    }

    private void saveUser(UserEntity entity) throws Exception {
        // The session user is replaced before the update event is sent, so listeners read the new
        // data; the screen then finishes.
        UserSession.getInstance().setUser(entity);
        ToastHelper.showMessage(getStrings(R.string.str_save_success));
        RxBus.getDefault().send("", "update_user_info");
        getView().getActivity().finish();
    }

    private void showUploadLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    private void onBirthdayPicked(Date date, View v) {
        // Also updates calendar, which the birthday picker started from.
        calendar.setTime(date);
        birthDate.set(new io.android.utils.util.date.Date(calendar.getTime()).toDate());
    }

    private void onAvatarUploaded(String url) throws Exception {
        // Only the field changes here; the URL reaches the server when the user saves.
        avatar.set(url);

    }

    private void onSaveClicked(View v) throws Exception {
        save();
    }

    private void onAvatarSourceChosen(Integer source) throws Exception {
        // source is the index chosen in the dialog and is passed on to the image picker.
        selectAvatar(source);
    }

    private void showAvatarSourceDialog(Boolean granted) throws Exception {
        // The Boolean from the delay stream is not used.
        new IndexSelectDialog(getContext(), this::onAvatarSourceChosen).show();
    }

    private void cropAvatarFile(File file) throws Exception {
        // Wraps the picked file in a file Uri for UCrop.
        startCrop(Uri.fromFile(file));
    }

}
