/*
 * Keeps the profile-edit header views in sync with a ProfileEditViewModel. setViewModel and the
 * observable-field callbacks set bits in dirtyFlags and request a rebind. executeBindings then
 * clears the bits and, for each bit set, re-reads that field and pushes it into its view. Text
 * typed into nameEdit flows back into viewModel.nickname through nameListener. Clicks on the three
 * rows are forwarded to viewModel.onClick through one shared ClickHandler. The included header
 * binding is invalidated, run and given the lifecycle owner together with this binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.account.bind.ProfileEditViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;
import io.android.viewmodel.databinding.IncludeHeaderBinding;

public class HeaderEditBindingImpl extends AbstractHeaderEditBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    static {
        // Eleven slots, 0 to 10. The view in slot 1 contains an include of include_header, whose
        // binding goes into slot 9. The untagged view with id lly_name is found by id and stored
        // in slot 10.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"include_header"},
            new int[]{9}, new int[]{R.layout.include_header});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lly_name, 10);
    }

    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout nameContainer;

    /**
     * Bits: 0x1 gender, 0x2 nickname, 0x4 avatar, 0x8 header, 0x10 viewModel, 0x20 birthDate, 0x40
     * full invalidation. The field starts at -1, but the constructor's invalidateAll replaces that
     * with 0x40.
     */
    private long dirtyFlags = -1L;

    public HeaderEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills the slot array, using the tagged views,
        // the includes and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    /**
     * Slot indexes must match includedLayouts and viewIds; 6 is the number of local field ids (0
     * to 5) used by updateRegistration and onFieldChange.
     */
    private HeaderEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (EditText) bindings[4]
            , (ImageView) bindings[3]
            , (IncludeHeaderBinding) bindings[9]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[5]
        );

        // The binding tags are only needed by mapBindings, so they are cleared once every view has
        // been placed in its slot.
        this.nameEdit.setTag(null);
        this.avatarImage.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.nameContainer = (LinearLayout) bindings[1];
        this.nameContainer.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.logoutLayout.setTag(null);
        this.followLayout.setTag(null);
        this.actionLayout.setTag(null);

        // Links the root view to this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ProfileEditViewModel viewModel) {
        // Local field 4 makes whole-object changes on the view model mark bit 0x10 through
        // onChangeViewModel.
        updateRegistration(4, viewModel);
        super.viewModel = viewModel;
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x10, so a new view model re-reads all
            // five fields, the watcher and the click handler.
            dirtyFlags |= 0x10L ;
        }
        // Tells observers of this binding that variable 3, the one setVariable accepts, has
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileEditViewModel localViewModel = viewModel;
        String titleTextValue = null;
        ObservableField<String> avatarUrl = null;
        String nameEditValue = null;
        String avatarUrageGetDrawableFrom = null;
        ObservableField<String> title = null;
        ObservableField<String> name = null;
        ObservableField<String> subtitle = null;
        TextViewBindingAdapter.AfterTextChanged nameEditandroidTextAttrChanged = null;
        String subtitleTextValue = null;
        HeaderEditBindingImpl.ClickHandler localViewModelHandlerOnClickLocalViewModel = null;

        // 0x77 is every bit except 0x8, so a change reported by the header alone skips all
        // view-model reads and only reaches executeBindingsOn(header).
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {

                if (localViewModel != null) {
                    // read viewModel.gender
                    title = localViewModel.gender;
                }
                // The registration is made even when title is null, so the listener follows the
                // current field and is dropped when there is none.
                updateRegistration(0, title);

                if (title != null) {
                    // read viewModel.gender.get()
                    titleTextValue = title.get();
                }
            }
            // Mask 0x54 is the avatar bit plus the viewModel and full-invalidation bits; the same
            // pattern holds for 0x52 (nickname) and 0x70 (birthDate).
            if ((dirtyFlags & 0x54L) != 0) {

                if (localViewModel != null) {
                    // read viewModel.avatar
                    avatarUrl = localViewModel.avatar;
                }
                updateRegistration(2, avatarUrl);

                if (avatarUrl != null) {
                    // read viewModel.avatar.get()
                    avatarUrageGetDrawableFrom = avatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                if (localViewModel != null) {
                    // read viewModel.nickname
                    name = localViewModel.nickname;
                }
                // Registering nickname here also makes the nameListener write-backs set bit 0x2.
                updateRegistration(1, name);

                if (name != null) {
                    // read viewModel.nickname.get()
                    nameEditValue = name.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (localViewModel != null) {
                    // read viewModel.birthDate
                    subtitle = localViewModel.birthDate;
                }
                updateRegistration(5, subtitle);

                if (subtitle != null) {
                    // read viewModel.birthDate.get()
                    subtitleTextValue = subtitle.get();
                }
            }
            // The watcher and click handler depend only on the view-model reference, so they are
            // refreshed only on bit 0x10 or 0x40.
            if ((dirtyFlags & 0x50L) != 0) {

                    if (localViewModel != null) {
                        // read viewModel.getNicknameWatcher()
                        nameEditandroidTextAttrChanged = localViewModel.getNicknameWatcher();
                        // One ClickHandler is created lazily and reused; bind swaps in the current
                        // view model.
                        if (this.clickHandler == null) {
                            this.clickHandler = new HeaderEditBindingImpl.ClickHandler();
                        }
                        // click handler bound to the view model
                        localViewModelHandlerOnClickLocalViewModel = this.clickHandler.bind(localViewModel);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {

            // For example, if only viewModel.nickname changed, the flags are 0x2: just this block
            // and the 0x77/0x52 read run, and the other views are left untouched.
            TextViewBindingAdapter.setText(this.nameEdit, nameEditValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The view model's after-text callback and nameListener are attached together, so
            // every edit also pushes the text back into viewModel.nickname.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, nameEditandroidTextAttrChanged, nameListener);
            // All three rows share the handler; when the view model is null, bind returned null
            // and the click listeners are removed.
            this.logoutLayout.setOnClickListener(localViewModelHandlerOnClickLocalViewModel);
            this.followLayout.setOnClickListener(localViewModelHandlerOnClickLocalViewModel);
            this.actionLayout.setOnClickListener(localViewModelHandlerOnClickLocalViewModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The avatar URL from the view model is passed with ic_default_avatar for both
            // drawable arguments.
            BindingImageAdapter.onBindCircleImage(this.avatarImage, avatarUrageGetDrawableFrom, getDrawableFromResource(this.avatarImage, R.drawable.ic_default_avatar), getDrawableFromResource(this.avatarImage, R.drawable.ic_default_avatar));
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
        // The included header is run after this binding's own views.
        executeBindingsOn(header);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The flags are assigned rather than OR-ed. Bit 0x40 is inside every mask in
                // executeBindings, so the next pass rebinds everything, and the header is
                // invalidated as well.
                this.dirtyFlags = 0x40L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included header counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false, so the caller knows the
        // variable does not belong here.
        if (3 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header receives the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 gender, 1 nickname, 2 avatar, 4
        // viewModel, 5 birthDate, with 3 reserved for the header. A true return marks the change
        // as handled and leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAvatarUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeHeader((IncludeHeaderBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((ProfileEditViewModel) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the whole-object notice that ObservableField.set sends, sets the bit; other
     * property ids are ignored. The other handlers below follow the same rule.
     */
    private boolean onChangeTitle(ObservableField<String> gender, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> nickname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatarUrl(ObservableField<String> avatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IncludeHeaderBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileEditViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> birthDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Inverse binding for nameEdit: reads the current text and stores it in viewModel.nickname.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname.get()
            //         is viewModel.nickname.set((String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = HeaderEditBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nickname
            ObservableField<String> viewModelNickname = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or its nickname field is null, the typed text is discarded.
            if (viewModelJavaLangObjectNull) {
                // viewModel.nickname != null
                boolean viewModelNicknameJavaLangObjectNull = false;

                viewModelNickname = viewModel.nickname;

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {
                    viewModelNickname.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    private HeaderEditBindingImpl.ClickHandler clickHandler;
    /**
     * Click listener that forwards every click to the bound view model's onClick with the clicked
     * view.
     */
    public static class ClickHandler implements View.OnClickListener{
        private ProfileEditViewModel viewModel;
        public ClickHandler bind(ProfileEditViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields a null listener, which clears the click listeners on the
            // rows.
            return (viewModel == null ? null : this);
        }
        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }
}
