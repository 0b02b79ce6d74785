/*
 * Binds a CommentViewModel into a comment row: avatar, nickname, stock name, created-at text,
 * content, reply text and an image container. setItem registers the model in slot 5 and marks bit
 * 32. onFieldChange dispatches each field's change by slot to a handler that ORs in that slot's
 * bit, and invalidateAll sets 512. executeBindings takes and clears the flags, then re-reads and
 * re-registers only the fields whose mask meets the flags. It then applies each value to its view
 * under that same mask, so a single field change touches only its own view.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.product.viewmodel2.CommentViewModel;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

import java.util.List;

/**
 * Binds a CommentViewModel. Slot k sets dirty bit 1<<k: 1 createdAt, 2 content, 4 nickname, 8
 * imageColumns, 16 reply, 32 item, 64 stockName, 128 textMaxLines, 256 avatar. 512 is full
 * invalidation.
 */
public class ItemDetailBinding2 extends DetailBindingBase {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All ones until the constructor's invalidateAll replaces it with 512.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects eight views, indices 0 to 7, by their layout tags. There are no
        // includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, 0 to 8, matching onFieldChange. The order of
        // DetailBindingBase's parameters decides which view each binding index becomes. Index 0 is
        // the root kept here.
        super(bindingComponent, root, 9, (FlexboxLayout) bindings[6], (ImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[2]);
        this.imageContainer.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView.setTag(null);
        this.nicknameView.setTag(null);
        this.stockNameView.setTag(null);
        this.replyView.setTag(null);
        this.createdAtView.setTag(null);
        this.setRootTag(root);
        // Queues a first full bind, so every view gets a value even before an item is set.
        this.invalidateAll();
    }

    /**
     * Every handler below has this shape. Only fieldId 0, a change of the whole value, ORs in the
     * slot's bit and returns true. Any other id returns false and requests no rebind. The handler
     * names need not match the fields: this one serves slot 0, which executeBindings ties to
     * createdAt.
     */
    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 3, which executeBindings ties to imageColumns.
     */
    private boolean onChangeSubtitleLines(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 5, the model itself. Bit 32 is in every field mask, so it re-reads everything.
     */
    private boolean onChangeItem(CommentViewModel localViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 1, which executeBindings ties to content.
     */
    private boolean onChangeDescription(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 7, which executeBindings ties to textMaxLines.
     */
    private boolean onChangeTitleLines(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 2, which executeBindings ties to nickname.
     */
    private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 4, which executeBindings ties to reply.
     */
    private boolean onChangeCaption(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 6, which executeBindings ties to stockName.
     */
    private boolean onChangeTag(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 8, which executeBindings ties to avatar.
     */
    private boolean onChangeLabel(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setItem(@Nullable CommentViewModel item) {
        // Moves the slot-5 listener from any previous model to the new one before storing it. A
        // null item just drops the listener, and every view then binds null or 0.
        this.updateRegistration(5, item);
        this.item = item;
        synchronized (this) {
            long oldDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = oldDirtyFlags | 32L;
        }

        // Announces property id 3, the id setVariable accepts, then schedules executeBindings.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 512 lies inside every mask in executeBindings, so the next
            // pass rebinds every view.
            this.mDirtyFlags = 512L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Only id 3 is accepted. The cast fails if the value is not a CommentViewModel, and other
        // ids return false.
        if (3 == variableId) {
            this.setItem((CommentViewModel) variableValue);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match the indices given to updateRegistration in
        // executeBindings and setItem, because each cast relies on that pairing.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeDescription((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeSubtitleLines((ObservableInt) object, fieldId);
            case 4:
                return this.onChangeCaption((ObservableField<String>) object, fieldId);
            case 5:
                return this.onChangeItem((CommentViewModel) object, fieldId);
            case 6:
                return this.onChangeTag((ObservableField<String>) object, fieldId);
            case 7:
                return this.onChangeTitleLines((ObservableInt) object, fieldId);
            case 8:
                return this.onChangeLabel((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets new bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommentViewModel item = this.item;

        // string
        String itemTitleString = null;
        String itemContentString = null;
        String itemNicknameString = null;
        String itemReplyString = null;
        String itemStockNameString = null;
        String itemAvatarString = null;
        // int
        int itemImageColumns = 0;
        int itemTextMaxLines = 0;
        // visibility
        boolean itemContentNotEmpty = false;
        boolean itemImagesNotEmpty = false;
        // 1023 covers all ten bits. Each inner mask is 512 plus 32 plus one slot bit. For example,
        // 545 is 512 + 32 + 1 for createdAt. A nickname change alone gives flags 4, and only 548
        // matches it, so only the nickname text is read and set.
        if ((1023L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 545L) != 0L) {
                ObservableField<String> observablefield;
                if (item != null) {
                    observablefield = item.createdAt;
                } else {
                    observablefield = null;
                }
                // Registering even a null field removes the listener left on the previous model's
                // field. The same holds for each field below.
                super.updateRegistration(0, observablefield);
                if (observablefield != null) {
                    itemTitleString = observablefield.get();
                }
            }
            if ((dirtyFlags & 546L) != 0L) {
                ObservableField<String> observablefield0;
                if (item != null) {
                    observablefield0 = item.content;
                } else {
                    observablefield0 = null;
                }
                super.updateRegistration(1, observablefield0);
                if (observablefield0 != null) {
                    itemContentString = observablefield0.get();
                }
                // A null or empty content gives length 0, which hides the content view, and any
                // other text shows it.
                itemContentNotEmpty = (itemContentString != null ? itemContentString.length() : 0) > 0;
            }
            // 544 is only bits 512 and 32, because imageUrls is a plain list that is never
            // registered. Its contents are re-checked only when a new model is set or on a full
            // refresh.
            if ((dirtyFlags & 544L) != 0L) {
                List<String> images;
                if (item != null) {
                    images = item.imageUrls;
                } else {
                    images = null;
                }
                itemImagesNotEmpty = (images != null ? images.size() : 0) > 0;
            }
            if ((dirtyFlags & 548L) != 0L) {
                ObservableField<String> observableField5;
                String observableFieldStr;
                if (item != null) {
                    observableField5 = item.nickname;
                } else {
                    observableField5 = null;
                }

                super.updateRegistration(2, observableField5);
                if (observableField5 != null) {
                    observableFieldStr = observableField5.get();
                } else {
                    observableFieldStr = null;
                }

                itemNicknameString = observableFieldStr;

            }
            if ((dirtyFlags & 552L) != 0L) {
                int i1;
                ObservableInt observableField4;
                if (item != null) {
                    observableField4 = item.imageColumns;
                } else {
                    observableField4 = null;
                }

                super.updateRegistration(3, observableField4);
                if (observableField4 != null) {
                    // With no model or field, the column count falls back to 0.
                    i1 = observableField4.get();
                } else {
                    i1 = 0;
                }

                itemImageColumns = i1;

            }
            if ((dirtyFlags & 560L) != 0L) {

                ObservableField<String> observableField3;
                String o1;
                if (item != null) {
                    observableField3 = item.reply;
                } else {
                    observableField3 = null;
                }

                super.updateRegistration(4, observableField3);
                if (observableField3 != null) {
                    o1 = observableField3.get();
                } else {
                    o1 = null;
                }

                itemReplyString = o1;

            }
            if ((dirtyFlags & 608L) != 0L) {

                ObservableField<String> observableField2;
                String observableField2Str;
                if (item != null) {
                    observableField2 = item.stockName;
                } else {
                    observableField2 = null;
                }

                super.updateRegistration(6, observableField2);
                if (observableField2 != null) {
                    observableField2Str = observableField2.get();
                } else {
                    observableField2Str = null;
                }

                itemStockNameString = observableField2Str;

            }
            if ((dirtyFlags & 672L) != 0L) {

                int i3;
                ObservableInt textMaxLines;
                if (item != null) {
                    textMaxLines = item.textMaxLines;
                } else {
                    textMaxLines = null;
                }

                super.updateRegistration(7, textMaxLines);
                if (textMaxLines != null) {
                    i3 = textMaxLines.get();
                } else {
                    // With no model, the max lines fall back to 0, and this value is applied to
                    // contentView.
                    i3 = 0;
                }

                itemTextMaxLines = i3;

            }
            if ((dirtyFlags & 800L) != 0L) {

                ObservableField<String> observableField1;
                String o2;
                if (item != null) {
                    observableField1 = item.avatar;
                } else {
                    observableField1 = null;
                }

                super.updateRegistration(8, observableField1);
                if (observableField1 != null) {
                    o2 = observableField1.get();
                } else {
                    o2 = null;
                }

                itemAvatarString = o2;
            }
        }
        if ((dirtyFlags & 544L) != 0L) {
            // view binding
            BindingViewAdapter.onBindVisible(this.imageContainer, itemImagesNotEmpty);
        }
        if ((dirtyFlags & 800L) != 0L) {
            // view binding
            BindingImageAdapter.onBindCircleImage(this.avatarView, itemAvatarString, getDrawableFromResource(this.avatarView, R.drawable.ic_default_avatar), getDrawableFromResource(this.avatarView, R.drawable.ic_default_avatar));

        }
        if ((dirtyFlags & 546L) != 0L) {
            // view binding
            BindingViewAdapter.onBindVisible(this.contentView, itemContentNotEmpty);
            TextViewBindingAdapter.setText(this.contentView, itemContentString);
        }
        if ((dirtyFlags & 672L) != 0L) {
            // view binding
            this.contentView.setMaxLines(itemTextMaxLines);

        }
        if ((dirtyFlags & 548L) != 0L) {
            // view binding
            TextViewBindingAdapter.setText(this.nicknameView, itemNicknameString);

        }
        if ((dirtyFlags & 608L) != 0L) {
            // view binding
            TextViewBindingAdapter.setText(this.stockNameView, itemStockNameString);

        }
        if ((dirtyFlags & 552L) != 0L) {
            // view binding
            this.replyView.setMaxLines(itemImageColumns);

        }
        if ((dirtyFlags & 560L) != 0L) {
            // view binding
            TextViewBindingAdapter.setText(this.replyView, itemReplyString);

        }
        if ((dirtyFlags & 545L) != 0L) {
            // view binding
            TextViewBindingAdapter.setText(this.createdAtView, itemTitleString);
        }
    }


}
