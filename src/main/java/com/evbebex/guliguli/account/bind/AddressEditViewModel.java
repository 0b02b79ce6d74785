/*
 * Drives an add-or-edit address form whose observable fields hold the name, phone, district,
 * detail address, default flag and a zip code split into a 3-character prefix and 4-character
 * suffix. In edit mode the stored address is fetched on attach and copied into the fields.
 * Completing a 7-character zip triggers a lookup that fills district and detail address and sets
 * addressFound. Editing district or detail away from that lookup result clears the zip again. The
 * header's save item validates input, with addressFound gating submission, then posts an add or an
 * edit request chosen by the mode string; on success it sends an RxBus event and finishes the
 * activity.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.common.CityEntity;
import com.evbebex.guliguli.binding.IncludeEditBinding;
import com.evbebex.guliguli.entity.AddressDataEntity;
import com.evbebex.guliguli.entity.AddressEntity;
import com.evbebex.guliguli.entity.AddressResultEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.helper.CityManager;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.rx.bus.RxBus;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.common.UIHelper;
import io.android.utils.util.Regs;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class AddressEditViewModel extends ActivityViewModel<IncludeEditBinding> {
    public ObservableField<String> receiverName = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> district = new ObservableField<>();
    public ObservableField<String> detailAddress = new ObservableField<>();
    public ObservableBoolean isDefault = new ObservableBoolean();
    public ObservableField<String> zipPrefix = new ObservableField<>();
    public ObservableField<String> zipSuffix = new ObservableField<>();

    /**
     * Province, city and area ids in picker order. They are replaced by the picker, by a loaded
     * address or by a name-based match after a zip lookup, and are sent unchanged in
     * buildAddressParam.
     */
    private List<Integer> districtIds = new ArrayList<>();

    // Each watcher ignores its first text change
    private boolean zipSuffixPrimed = false;
    private boolean skipDistrictEvent = true;
    private boolean skipDetailEvent = true;
    private boolean zipPrefixPrimed = false;
    /**
     * Holds the last prefix plus suffix concatenation; it is only used to decide whether its
     * length allows a lookup.
     */
    private String zipCode = "";
    /**
     * validateInput refuses to save while this is false. It is set true on entering edit mode and
     * when a lookup returns results, and cleared whenever a non-empty zip is recomposed or a
     * lookup fails or comes back empty.
     */
    private boolean addressFound = false;
    /**
     * Used as the header title and compared with the str_edit_address and str_new_add_address
     * strings to pick the load and save behaviour; any other value makes save do nothing after
     * validation.
     */
    private String mode;
    private int addressId;
    /**
     * The most recent zip lookup result; the district and detail watchers compare the user's text
     * against it to decide whether the zip still applies.
     */
    private AddressResultEntity addressResult;

    public AddressEditViewModel(String mode, int addressId) {
        this.mode = mode;
        this.addressId = addressId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_add_edit_address;
    }

    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(mode)
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .appendItemRight(new HeaderItemViewModel()
                        .text(getStrings(R.string.str_save))
                        .textColorRes(R.color.color_009CE0)
                        .fontRes(R.dimen.font_16)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_15))
                        .action(createSaveAction()))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @Override
    public void onViewAttached(View view) {
        // Setting addressFound before the fetch lets a loaded address pass validation without a
        // new zip lookup, unless a later zip edit clears the flag.
        if (Strings.isEquals(getStrings(R.string.str_edit_address), mode)) {
            addressFound = true;
            fetchAddressInfo();
        }

        ViewModelHelper.bind(getView().getBinding().includeHeader, createHeader());


        // These focus listeners only show a toast when a field loses focus with invalid content;
        // they never block input, so validateInput repeats the same checks on save.
        getView().getBinding().contactPhoneEdit.clearFocus();
        getView().getBinding().contactPhoneEdit.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        getView().getBinding().receiverNameEdit.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && !Regs.isPhone(phone.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_correct_phone));
        }
    }

    /**
     * Applies the same name rule as validateInput: the name must be non-empty and consist only of
     * characters in the listed Unicode ranges or ASCII letters.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && (Strings.isEmpty(receiverName.get())
                || !receiverName.get().matches("^[\\u4e00-\\u9fa5\\u0800-\\u4e00A-Za-z]+$"))) {
            ToastHelper.showMessage(getStrings(R.string.str_receive_name_tip));
        }
    }

    public TextViewBindingAdapter.AfterTextChanged zipPrefixWatcher() {
        return s -> onZipPrefixChanged(s);
    }

    public TextViewBindingAdapter.AfterTextChanged districtWatcher() {
        return s -> onDistrictChanged(s);
    }

    public TextViewBindingAdapter.AfterTextChanged detailWatcher() {
        return s -> onDetailChanged(s);
    }


    public TextViewBindingAdapter.AfterTextChanged zipSuffixWatcher() {
        return s -> onZipSuffixChanged(s);
    }

    /**
     * After the skipped first event, a lookup needs both halves filled. addressFound is cleared
     * before the length check, so any changed zip must be confirmed again. For example "123" +
     * "4567" gives length 7 and triggers a lookup, while "12" + "4567" gives 6, leaving
     * addressFound false with no request.
     */
    private void onZipSuffixChanged(Editable s) {
        if (!zipSuffixPrimed) {
            zipSuffixPrimed = true;
            return;
        }

        if (Strings.isEmpty(zipPrefix.get()) || Strings.isEmpty(zipSuffix.get())) {
            return;
        }

        zipCode = zipPrefix.get() + zipSuffix.get();
        addressFound = false;
        if (zipCode.length() == 7) {
            fetchAddressByZip(zipCode);
        }
    }

    private void onZipPrefixChanged(Editable s) {
        if (!zipPrefixPrimed) {
            zipPrefixPrimed = true;
            return;
        }

        // Once three prefix characters are typed, focus jumps to the suffix field with the caret
        // at its end, so typing continues there; the rest mirrors onZipSuffixChanged.
        if (zipPrefix.get().length() == 3) {
            getZipSuffixEdit().requestFocus();
            getZipSuffixEdit().setSelection(getZipSuffixEdit().getText().length());
        }

        if (Strings.isEmpty(zipPrefix.get()) || Strings.isEmpty(zipSuffix.get())) {
            return;
        }

        zipCode = zipPrefix.get() + zipSuffix.get();
        addressFound = false;
        if (zipCode.length() == 7) {
            fetchAddressByZip(zipCode);
        }
    }

    /**
     * The binding's phoneEdit view is the one that serves as the zip-suffix field.
     */
    private EditText getZipSuffixEdit() {
        return getView().getBinding().phoneEdit;
    }

    /**
     * Clears both zip halves when no lookup has happened yet, or when the district text no longer
     * equals address1 + address2 of the last result. validateInput then stops at its empty-zip
     * check until a new zip is entered.
     */
    private void onDistrictChanged(Editable s) {
        if (skipDistrictEvent) {
            skipDistrictEvent = false;
            return;
        }

        if (addressResult == null) {
            zipPrefix.set("");
            zipSuffix.set("");
        } else {
            if (!Strings.isEquals(district.get(), addressResult.getAddress1() + addressResult.getAddress2())) {
                zipPrefix.set("");
                zipSuffix.set("");
            }
        }
    }

    /**
     * Keeps the zip as long as the detail text still contains the looked-up address3. Appending to
     * it, for example turning address3 "X" into "X 1-2", leaves the zip intact, while replacing it
     * clears both halves.
     */
    private void onDetailChanged(Editable s) {
        if (skipDetailEvent) {
            skipDetailEvent = false;
            return;
        }

        if (addressResult == null) {
            zipSuffix.set("");
            zipPrefix.set("");
        } else {
            if (!detailAddress.get().contains(addressResult.getAddress3())) {
                zipPrefix.set("");
                zipSuffix.set("");
            }
        }
    }

    /**
     * Hides the keyboard first, then shows a three-level picker backed by CityManager's parallel
     * nested lists.
     */
    public void showCityPicker() {
        UIHelper.hideKeyboard(getContext());

        List<CityEntity> cities = CityManager.getInstance().getCities();
        List<List<CityEntity>> cityChildren = CityManager.getInstance().getCityChildren();
        List<List<List<CityEntity>>> areaChildren = CityManager.getInstance().getAreaChildren();

        DialogHelper.showCityPicker(getContext(), cities, cityChildren, areaChildren,
                (options1, options2, options3, v) -> onCityPicked(cities, cityChildren, areaChildren, options1, options2, options3, v));
    }

    /**
     * The three option indexes select the same position in the parallel lists, so province, city
     * and area always come from one branch. The area id is added only when that entry exists and
     * has a non-empty name, so districtIds can end with two ids. Setting district afterwards fires
     * the district watcher, which may clear the zip.
     */
    private void onCityPicked(List<CityEntity> cities, List<List<CityEntity>> cityChildren,
                              List<List<List<CityEntity>>> areaChildren, int options1, int options2, int options3, View v) {
        districtIds.clear();

        if (cities.get(options1) != null) {
            districtIds.add(cities.get(options1).getId());
        }

        if (cityChildren.get(options1).get(options2) != null) {
            districtIds.add(cityChildren.get(options1).get(options2).getId());
        }

        if (areaChildren.get(options1).get(options2).get(options3) != null &&
                !Strings.isEmpty(areaChildren.get(options1).get(options2).get(options3).getName())) {
            districtIds.add(areaChildren.get(options1).get(options2).get(options3).getId());
        }

        district
                .set(cities.get(options1).getPickerViewText()
                        + cityChildren.get(options1).get(options2).getPickerViewText()
                        + areaChildren.get(options1).get(options2).get(options3).getPickerViewText());
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. For example a valid name
     * and phone with zip "123" + "" yields str_pl_input_email_code before any address check.
     */
    public boolean validateInput() {
        int message;

        if (Strings.isEmpty(receiverName.get())) {
            message = R.string.str_pl_input_receive_name;
        } else if (!receiverName.get().matches("^[\\u4e00-\\u9fa5\\u0800-\\u4e00A-Za-z]+$")) {
            message = R.string.str_receive_name_tip;
        } else if (Strings.isEmpty(phone.get()) || !Regs.isPhone(phone.get())) {
            message = R.string.str_pl_input_correct_phone;
        } else if (Strings.isEmpty(zipPrefix.get()) || Strings.isEmpty(zipSuffix.get())) {
            message = R.string.str_pl_input_email_code;
        } else if (!addressFound) {
            message = R.string.str_pl_input_correct_email_code;
        } else if (Strings.isEmpty(district.get())) {
            message = R.string.str_pl_choose_city;
        } else if (Strings.isEmpty(detailAddress.get())) {
            message = R.string.str_pl_input_detail_address;
        } else {
            return true;
        }

        ToastHelper.showMessage(getStrings(message));

        return false;
    }

    @SuppressLint("CheckResult")
    private void fetchAddressInfo() {
        AddressApi.getInstance()
                .getAddressDetail2(addressId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(d -> showInfoLoading(d))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(addressEntity -> onAddressLoaded(addressEntity))
                .doFinally(() -> LoadingHelper.hideMaterLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getAddressInfo--"));
    }

    private void showInfoLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    /**
     * Runs on the main thread and replaces districtIds with the entity's list, so a later save
     * sends the stored ids unless the picker or a lookup changes them.
     */
    private void onAddressLoaded(AddressEntity addressEntity) throws Exception {
        receiverName.set(addressEntity.getFullName());
        phone.set(addressEntity.getPhone());
        district.set(addressEntity.getDistrictStr());
        detailAddress.set(addressEntity.getAddress());
        isDefault.set(addressEntity.getIsDefault() == 1);
        districtIds = addressEntity.getDistrictsId();
        zipPrefix.set(extractZipPrefix(addressEntity.getZipCode()));
        zipSuffix.set(extractZipSuffix(addressEntity.getZipCode()));
    }

    /**
     * Requires a zip of at least three characters and extractZipSuffix requires seven: "1234567"
     * splits into "123" and "4567", while a shorter code throws inside doOnNext and ends the
     * stream through the error consumer.
     */
    private String extractZipPrefix(String zipCode) {
        return zipCode.substring(0, 3);
    }

    private String extractZipSuffix(String zipCode) {
        return zipCode.substring(3, 7);
    }

    @SuppressLint("CheckResult")
    private void fetchAddressByZip(String zipCode) {
        CommonApi.getInstance()
                .getAddressByCode2(zipCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(d -> showSearchLoading(d))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(addressDataEntity -> onAddressLookup(addressDataEntity))
                .doOnComplete(() -> LoadingHelper.hideMaterLoading())
                .doOnError(e -> onLookupError(e))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getAddressByCode--"));
    }

    private void showSearchLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.str_email_code_searching));
    }

    /**
     * Shows the throwable's message as a toast and leaves addressFound false, so saving stays
     * blocked until a lookup succeeds.
     */
    private void onLookupError(Throwable e) throws Exception {
        LoadingHelper.hideMaterLoading();
        ToastHelper.showMessage(e.getMessage());
        addressFound = false;
    }

    /**
     * With no results, addressFound stays false and the server message is toasted only if present.
     * Otherwise district is set to exactly address1 + address2 and detail to address3, which are
     * the values the district and detail watchers compare against, so these programmatic changes
     * do not clear the zip.
     */
    private void onAddressLookup(AddressDataEntity addressDataEntity) throws Exception {
        if (RxCollections.isEmpty(addressDataEntity.getResults())) {
            addressFound = false;
            if (!Strings.isEmpty(addressDataEntity.getMessage())) {
                ToastHelper.showMessage(addressDataEntity.getMessage());
            }
            return;
        }

        addressFound = true;

        // Use the first result if multiple are returned
        addressResult = addressDataEntity.getResults().get(0);
        if (addressResult != null) {
            // Ids are resolved from the looked-up names through CityManager rather than taken from
            // the response.
            districtIds = CityManager.getInstance().findCityIds(addressResult.getAddress1(), addressResult.getAddress2());
            district.set(addressResult.getAddress1() + addressResult.getAddress2());
            detailAddress.set(addressResult.getAddress3());
        }
    }

    public void toggleDefault() {
        isDefault.set(!isDefault.get());
    }

    private io.reactivex.functions.Consumer<View> createSaveAction() {
        return view -> onSubmitClicked(view);
    }

    /**
     * Validation failures stop here with a toast; the mode string then selects add or edit.
     */
    private void onSubmitClicked(View view) throws Exception {
        if (!validateInput()) return;

        if (Strings.isEquals(getStrings(R.string.str_new_add_address), mode)) {
            addAddress();
        } else if (Strings.isEquals(getStrings(R.string.str_edit_address), mode)) {
            editAddress();
        }
    }

    @SuppressLint("CheckResult")
    private void addAddress() {
        AddressApi.getInstance()
                .addAddress2(buildAddressParam())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(d -> showSubmitLoading(d))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(o -> onAddressAdded(o))
                .doFinally(() -> LoadingHelper.hideMaterLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--addAddress--"));
    }

    /**
     * Sends the update_address_info event with an empty payload on the default bus before
     * finishing, so the event is posted while this screen still exists.
     */
    private void onAddressAdded(Object addressEntity) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_save_success));

        RxBus.getDefault().send("", "update_address_info");

        getView().getActivity().finish();
    }

    private void showSubmitLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    @SuppressLint("CheckResult")
    private void editAddress() {
        AddressApi.getInstance()
                .editAddress2(addressId, buildAddressParam())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(d -> showEditLoading(d))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(o -> onAddressEdited(o))
                .doFinally(() -> LoadingHelper.hideMaterLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--editAddress--"));
    }

    private void showEditLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    private void onAddressEdited(Object addressEntity) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_save_success));

        RxBus.getDefault().send("", "update_address_info");

        getView().getActivity().finish();
    }

    /**
     * The zip is sent as prefix plus suffix and the default flag as 1 or 0; districtIds is
     * whatever list the picker, the load or the lookup last left.
     */
    private AddressParam buildAddressParam() {
        return new AddressParam()
                .setFullName(receiverName.get())
                .setPhone(phone.get())
                .setDistrictsId(districtIds)
                .setAddress(detailAddress.get())
                .setIsDefault(isDefault.get() ? 1 : 0)
                .setZipCode(zipPrefix.get() + zipSuffix.get());
    }
}
