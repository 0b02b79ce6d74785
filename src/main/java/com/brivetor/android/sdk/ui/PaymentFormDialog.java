/*
 * Builds the dialog that collects payment form input, either for a PayResponse passed in the
 * fragment arguments or for the pending pay request read from PrefUtils. onCreateView picks one of
 * these two paths. Each path lays out a title, a divider and a field container, fills the
 * container through addFields and createField, and ends with a continue row from
 * addContinueButton. Each created field view is appended to fieldViews, and that list sets the
 * keyboard mode and the ids of text fields. The host activity is held in the weak activityRef set
 * by the factory methods, and onDismiss checks it before forwarding the dismissal.
 */
package com.brivetor.android.sdk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.model.FormField;
import com.brivetor.android.sdk.model.KeyValue;
import com.brivetor.android.sdk.model.PayRequest;
import com.brivetor.android.sdk.model.PayResponse;
import com.brivetor.android.sdk.model.PayTips;
import com.brivetor.android.sdk.ui.widget.DateField;
import com.brivetor.android.sdk.ui.widget.FormEditText;
import com.brivetor.android.sdk.ui.widget.PayButton;
import com.brivetor.android.sdk.ui.widget.SelectField;
import com.brivetor.android.sdk.util.ImageUtils;
import com.brivetor.android.sdk.util.LayoutUtils;
import com.brivetor.android.sdk.util.PayTextUtils;
import com.brivetor.android.sdk.util.PrefUtils;
import com.brivetor.android.sdk.util.StringUtils;
import com.brivetor.android.sdk.util.ViewStyleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PaymentFormDialog extends BaseFormDialog {
    public static final String TAG = "a";

    PayRequest payRequest;
    /**
     * Set by a type 2 field in createField and released in onDestroy.
     */
    CheckBox rememberCheckBox;
    /**
     * Set by addRememberMe when at least one field is rememberable, and released in onDestroy.
     */
    AppCompatCheckBox rememberMeBox;
    /**
     * Views in the order createField added them. Its size at each call gives the next text-field
     * id, and addFields reads its first entry to choose the keyboard mode.
     */
    protected ArrayList fieldViews = new ArrayList<>();
    /**
     * Becomes true when any field passed to addFields is rememberable, and nothing in this class
     * sets it back to false.
     */
    private boolean rememberChecked;

    public static final PaymentFormDialog getInstance() {
        return PaymentFormDialogHolder.itemDecoration;
    }

    /**
     * The empty bundle is still needed, because onCreateView calls getArguments() and would fail
     * on null. activityRef is assigned from a static method, so one reference is shared by all
     * dialogs and the latest call replaces it.
     */
    public static PaymentFormDialog newInstance(BrivetorActivity listeners) {
        PaymentFormDialog fragment = new PaymentFormDialog();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        activityRef = new WeakReference<>(listeners);//保存一个链接
        return fragment;
    }

    public static PaymentFormDialog newInstanceWithResponse(BrivetorActivity listeners, PayResponse response) {
        PaymentFormDialog fragment = new PaymentFormDialog();

        Bundle args = new Bundle();
        // onCreateView checks this key first, so a dialog built here shows the response view even
        // when a pay request is stored.
        args.putSerializable("Pay_Response", response);
        fragment.setArguments(args);
        activityRef = new WeakReference<>(listeners);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The stored request is read again each time the view is created, not kept from an earlier
        // creation.
        payRequest = (PayRequest) PrefUtils.getPayRequest();

        // A response argument wins over the stored request. With neither, null is returned and the
        // dialog has no content view.
        if (getArguments().getSerializable("Pay_Response") != null) {
            return buildResponseView((PayResponse) getArguments().getSerializable("Pay_Response"));
        } else if (payRequest != null) {
            return buildRequestView(payRequest);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the checkbox references so that they do not outlive the fragment.
        rememberCheckBox = null;
        rememberMeBox = null;
    }

    private View buildRequestView(PayRequest payRequest) {

        final int VERT_PAD_5 = dpToPx(5);
        final int HORZ_PAD_15 = dpToPx(15);
        final int VERT_PAD_17 = dpToPx(17);

        LinearLayout root = LayoutUtils.createLinearLayout(getActivity(), LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setPadding(HORZ_PAD_15, VERT_PAD_17, HORZ_PAD_15, VERT_PAD_17);

        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout.LayoutParams scrollParams = LayoutUtils.linearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // fillViewport stretches the content to the viewport height when it is shorter than the
        // screen.
        scrollView.setFillViewport(true);
        root.addView(scrollView, scrollParams);
        LinearLayout scrollLinear = LayoutUtils.createLinearLayout(getActivity(), LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollView.addView(scrollLinear);

        LinearLayout fieldLinear = LayoutUtils.createLinearLayout(getActivity(), LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, VERT_PAD_5, 0, 0);
        TextView hints = new TextView(getActivity());
        LinearLayout.LayoutParams hintParams = LayoutUtils.linearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.gravity = Gravity.LEFT;
        hints.setPadding(0, VERT_PAD_5, 0, VERT_PAD_5);
        // The request's title is used when it is non-empty. Otherwise the name is looked up from
        // the payment-method id.
        String pm_payid = payRequest.getTitle();
        hints.setText(StringUtils.isEmpty(pm_payid) ? PayTextUtils.getPmName(getActivity(), payRequest.getPmId()) : pm_payid);
        hints.setTextSize(20);
        hints.setTextColor(Color.BLACK);
        hints.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        scrollLinear.addView(hints, hintParams);

        scrollLinear.addView(LayoutUtils.createDivider(getActivity()));
        scrollLinear.addView(fieldLinear);

        addFields(payRequest.getFormFields(), fieldLinear);

        TextView tips = new TextView(getActivity());
        StringBuilder builder = new StringBuilder();
        // Each tip pair except "steps_count" becomes one "key : value" line. For example, the pair
        // ("Fee", "2%") yields "Fee : 2%" and a newline. With no tips, an empty text view is still
        // added.
        PayTips payTips = PayTextUtils.getPayTips(getActivity(), payRequest.getPmId());
        if (payTips != null) {
            ArrayList<KeyValue> tipsList = payTips.getValue();
            for (KeyValue pair : tipsList) {
                if (!pair.key.equals("steps_count")) {
                    builder.append(pair.key + " : " + pair.value + "\n");
                }
            }
        }
        tips.setText(builder.toString());
        tips.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        fieldLinear.addView(tips, hintParams);

        // In this view the continue row sits inside fieldLinear, below the tips, with needSelect
        // true.
        addContinueButton(fieldLinear, true);

        return root;

    }

    /**
     * Adds a row with an optional logo at the left or start and a PayButton at the right or end.
     * The row goes into group with a top margin of padding5.
     */
    private void addContinueButton(ViewGroup group, boolean needSelect) {
        final int padding5 = dpToPx(10);
        final int padding15 = dpToPx(30);
        RelativeLayout layout = LayoutUtils.createRelativeLayout(getActivity(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ImageView mPlayssionLogo = new ImageView(getActivity());
        RelativeLayout.LayoutParams logoParam = LayoutUtils.relativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParam.addRule(RelativeLayout.CENTER_VERTICAL);
        logoParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // On devices with RTL support, the start and end rules are added alongside the left and
        // right rules so that the row mirrors.
        if (isRtlSupported())
            logoParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        // These margins are raw pixels, not dp.
        logoParam.setMargins(30, 0, 0, 10);
        Bitmap brivetorBitmap = ImageUtils.getLogo(getActivity());
        // The logo is added only when ImageUtils returns a bitmap. Otherwise the row holds just
        // the button.
        if (brivetorBitmap != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The logo box is a share of the screen. For example, a 1080x1920 display gives 1080/5
            // = 216 by 1920/19 = 101 pixels. adjustViewBounds with the max sizes keeps the aspect
            // ratio and caps the view at the bitmap's own pixel size.
            logoParam.width = dm.widthPixels / 5;
            logoParam.height = dm.heightPixels / 19;
            mPlayssionLogo.setLayoutParams(logoParam);
            mPlayssionLogo.setAdjustViewBounds(true);
            mPlayssionLogo.setMaxWidth(brivetorBitmap.getWidth());
            mPlayssionLogo.setMaxHeight(brivetorBitmap.getHeight());
            mPlayssionLogo.setImageBitmap(brivetorBitmap);
            layout.addView(mPlayssionLogo, logoParam);
        }
        RelativeLayout.LayoutParams buttonParam = LayoutUtils.relativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParam.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (isRtlSupported())
            buttonParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        PayButton button = new PayButton(getActivity(), null);
        button.setText(getLocalizedText("BUTTON_CONTINUE"));
        button.setTextColor(Color.WHITE);
        // The horizontal padding comes from dpToPx, while the vertical 30 is in raw pixels.
        button.setPadding(padding15, 30, padding15, 30);
        applyRippleBackground(button);
        layout.addView(button, buttonParam);

        LinearLayout.LayoutParams param = LayoutUtils.linearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.topMargin = padding5;
        // needSelect is true from the request view and false from the response view.
        button.setOnClickListener(new ContinueClickListener(this, needSelect));
        group.addView(layout, param);
    }

    /**
     * Gives the button the themed state-list background, wrapped in a ripple on Lollipop and
     * later.
     */
    private void applyRippleBackground(View button) {
        Drawable backgroundDrawable = createBackgroundDrawable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The ripple color is opaque grey 0xff999999, drawn over the state list. With a null
            // mask, the ripple is clipped to the content drawable's shape.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed}
                    },
                    new int[]{
                            0xff999999
                    }
            );
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, backgroundDrawable, null);
            button.setBackground(rippleDrawable);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 16 and later use setBackground. Older levels have only setBackgroundDrawable.
            button.setBackground(createBackgroundDrawable());
        } else {
            button.setBackgroundDrawable(createBackgroundDrawable());
        }
    }


    /**
     * Adds a remember-me checkbox below the fields, tinted and wired to RememberMeCheckedListener.
     */
    private void addRememberMe(LinearLayout fieldLinear) {
        rememberMeBox = new AppCompatCheckBox(getActivity());
        rememberMeBox.setText(getLocalizedText("REMEMBER_ME"));
        rememberMeBox.setFocusable(false);
        // The saved flag is restored before the listener is attached, so restoring it does not
        // trigger the listener.
        rememberMeBox.setChecked(getSavedFlag("saveNeeded"));
        rememberMeBox.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        rememberMeBox.setOnCheckedChangeListener(new RememberMeCheckedListener(this));
        // This call comes after the listener is attached, so the box always ends up checked. The
        // listener runs only when the restored flag was false.
        rememberMeBox.setChecked(true);
        fieldLinear.addView(rememberMeBox, LayoutUtils.linearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ViewStyleUtils.applyTint(rememberMeBox, c());
    }

    /**
     * Creates each field in order, adds the remember-me box if any field is rememberable, and then
     * sets the soft keyboard mode from the first recorded view.
     */
    private void addFields(ArrayList fields, LinearLayout fieldLinear) {
        // With null fields, nothing is added and the keyboard mode is left as it was.
        if (fields == null)
            return;
        for (FormField field : (ArrayList<FormField>) fields) {
            createField(fieldLinear, field);
            if (field.rememberable)
                rememberChecked = true;
        }

        if (rememberChecked)
            addRememberMe(fieldLinear);

        // These codes come from each view's class, not from field.type. For example, a type 9
        // phone field is a FormEditText and records 7. Views of other classes, such as checkboxes,
        // record nothing, and only the first entry is read.
        ArrayList<Integer> types = new ArrayList<>();
        for (View view : (ArrayList<View>) fieldViews) {
            if (view instanceof FormEditText) {
                types.add(7);
            } else if (view instanceof SelectField) {
                types.add(3);
            } else if (view instanceof DateField) {
                types.add(5);
            }
        }

        // keep the keyboard hidden when the first field is a picker
        if (types.size() > 0) {
            // For example, if a text field comes first, it records 7 and the keyboard is kept
            // visible. If no view is recorded, the mode is left unchanged.
            if (types.get(0) == 3 || types.get(0) == 5) {
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    /**
     * Maps the field.type code to a view. 3 gives a select, 2 a checkbox, 5 and 8 a date field,
     * and 1, 4, 6, 7 and 9 a text field. Any other code returns null and adds nothing.
     */
    @SuppressLint("NewApi")
    public View createField(ViewGroup root, FormField field){
        View child = null;
        switch (field.type){
            case 3: {
                SelectField spinner = new SelectField(getActivity());
                spinner.setTag(field.key);
                spinner.setHint(field.tips);
                spinner.setValidator(field.errmsg);
                spinner.setData(field.value);
                spinner.setOnFocusChangeListener(new SelectFieldFocusListener(this, spinner));
                Drawable img = new BitmapDrawable(getResources(), ImageUtils.getImage(getContext(),"expand_more"));
                // An alpha of 0x42 is 66 of 255, about 26% opacity. mutate() keeps this change
                // from reaching other drawables that share the bitmap's state.
                img.mutate().setAlpha(0x42);
                // The icon is 60x60 raw pixels. As a relative compound drawable, it sits at the
                // end side: right in LTR, left in RTL.
                img.setBounds(0, 0, 60, 60);
                spinner.setCompoundDrawablesRelative(null, null, img , null);
                ViewStyleUtils.applyTint(spinner, getThemeColor());
                child = spinner;
                break;
            }
            case 2:
                // A new CheckBox starts unchecked and is checked only after the listener is
                // attached, so SaveFieldCheckedListener always sees this change to true.
                rememberCheckBox = new CheckBox(getActivity());
                rememberCheckBox.setOnCheckedChangeListener(new SaveFieldCheckedListener(this));
                rememberCheckBox.setText(getLocalizedText("REMEMBER_ME"));
                rememberCheckBox.setChecked(true);
                ViewStyleUtils.applyTint(rememberCheckBox, getThemeColor());
                child = rememberCheckBox;
                break;
            case 5:
            case 8: {
                DateField spinner = new DateField(getActivity());
                child = spinner;
                spinner.setFormType(field.type);
                spinner.setTag(field.key);
                spinner.setHint(field.tips);
                spinner.setMask(field.mask);
                spinner.setInputType(InputType.TYPE_CLASS_NUMBER);
                spinner.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                // The date field receives the same code as its type, 5 or 8.
                if (5 == field.type)
                    spinner.setDateTheme(5);
                else if (8 == field.type)
                    spinner.setDateTheme(8);
                spinner.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Validator kind 14 checks the input against the field's regex and uses errmsg as
                // its message.
                spinner.addValidator(14, field.errmsg, field.regex);
                spinner.setOnFocusChangeListener(new DateFieldFocusListener(this, spinner));
                ViewStyleUtils.applyTint(spinner, getThemeColor());
                spinner.getBackground().setColorFilter(getThemeColor(),PorterDuff.Mode.SRC_ATOP);
                break;
            }
            case 4:
            case 6:
            case 7:
            case 1:
            case 9:{
                FormEditText textField = new FormEditText(getActivity());
                // Ids count from 1 by position in fieldViews. For example, after a select and a
                // date field have been added, the size is 2 and this field gets id 3.
                textField.setId(fieldViews.size() + 1);
                textField.setFormType(field.type);
                textField.setTag(field.key);
                textField.setHint(field.tips);
                textField.setMask(field.mask);
                textField.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

                // A value saved under the field key is restored, and the cursor is moved to its
                // end so that typing appends.
                String value = getSavedValue(field.key);

                // In an RTL locale, gravity, alignment, text direction and layout direction are
                // all set to read from the right.
                if (isRtlLocale()) {
                    textField.setGravity(Gravity.START);
                    textField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    textField.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                    textField.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                if (!StringUtils.isEmpty(value)) {
                    textField.setText(value);
                    textField.setSelection(textField.getText().length());
                }

                // Type 4 gets numeric input and validator kind 16 with errmsg only, and any regex
                // is ignored.
                if (4 == field.type) {
                    textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    textField.addValidator(16, field.errmsg);
                } else {
                    if (6 == field.type || 5 == field.type || 8 == field.type) {
                        textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (7 == field.type){
                        textField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        // The localized EMAIL text replaces the field's tips when it is non-empty.
                        textField.setHint(StringUtils.isEmpty(getLocalizedText("EMAIL")) ? field.tips : getLocalizedText("EMAIL"));
                    } else if (9 == field.type) {
                        textField.setInputType(InputType.TYPE_CLASS_PHONE);
                    }
                    // A kind 0 regex validator is added only when the field has a non-empty regex.
                    if (!StringUtils.isEmpty(field.regex)) {
                        if (7 == field.type) {
                            // For email fields, the first and last characters of the regex are
                            // dropped: "/a+/" becomes "a+". The localized EMAIL_ERROR_MSG replaces
                            // the field's errmsg.
                            textField.addValidator(0, getLocalizedText("EMAIL_ERROR_MSG"), field.regex.substring(1, field.regex.length()-1));
                        } else {
                            textField.addValidator(0, field.errmsg, field.regex);
                        }
                    }
                }
                textField.setOnFocusChangeListener(new TextFieldFocusListener(this, textField));
                child = styleEditField(textField);
                break;
            }
        }

        // Only created views are recorded and added, each full-width, in the order createField was
        // called.
        if (child != null) {
            fieldViews.add(child);
            root.addView(child, LayoutUtils.linearParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }

        return child;
    }

    /**
     * Uses the same skeleton as the request view, but the title is the response message, there is
     * no tips text, and the continue row goes below the field container in scrollLinear with
     * needSelect false.
     */
    public View buildResponseView(PayResponse payResponse) {

        final int VERT_PAD_5 = dpToPx(5);
        final int HORZ_PAD_15 = dpToPx(15);
        final int VERT_PAD_17 = dpToPx(17);

        LinearLayout root = LayoutUtils.createLinearLayout(getActivity(), LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setPadding(HORZ_PAD_15, VERT_PAD_17, HORZ_PAD_15, VERT_PAD_17);
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout.LayoutParams scrollParams = LayoutUtils.linearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollView.setFillViewport(true);
        root.addView(scrollView, scrollParams);
        LinearLayout scrollLinear = LayoutUtils.createLinearLayout(getActivity(), LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollView.addView(scrollLinear);

        LinearLayout fieldLinear = LayoutUtils.createLinearLayout(getActivity(), LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, VERT_PAD_5, 0, 0);

        TextView hints = new TextView(getActivity());
        LinearLayout.LayoutParams hintParams = LayoutUtils.linearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hints.setTextSize(18);
        hints.setPadding(0, VERT_PAD_5, 0, VERT_PAD_5);
        hints.setTextColor(Color.BLACK);
        // A null message leaves the title empty.
        if (payResponse.getMessage() != null)
            hints.setText(payResponse.getMessage());
        hints.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        scrollLinear.addView(hints, hintParams);

        scrollLinear.addView(LayoutUtils.createDivider(getActivity()));
        scrollLinear.addView(fieldLinear);

        addFields(payResponse.getFormFields(), fieldLinear);
        addContinueButton(scrollLinear,false);
        return root;
    }

    /**
     * A StateListDrawable uses the first entry whose states all match, so order matters. Pressed
     * or focused states get the darkened theme color. Enabled gets the plain theme color. The
     * empty set matches any state and must stay last. For example, a disabled, unfocused view
     * falls through to the empty set. Corners are 6 pixels.
     */
    public Drawable createBackgroundDrawable(){
        StateListDrawable list = new StateListDrawable();

        GradientDrawable pressedBackground = new GradientDrawable();
        pressedBackground.setColor(PrefUtils.darkenColor(getThemeColor()));
        pressedBackground.setCornerRadius(6);

        GradientDrawable background = new GradientDrawable();
        background.setColor(getThemeColor());
        background.setCornerRadius(6);

        list.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, pressedBackground);
        list.addState(new int[]{
                android.R.attr.state_focused,
                android.R.attr.state_enabled
        }, pressedBackground);
        list.addState(new int[]{
                android.R.attr.state_focused
        }, pressedBackground);
        list.addState(new int[]{
                android.R.attr.state_pressed
        }, pressedBackground);
        list.addState(new int[]{
                android.R.attr.state_focused
        }, pressedBackground);

        list.addState(new int[]{
                android.R.attr.state_enabled
        }, background);

        list.addState(new int[]{
        }, background);

        return list;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private FormEditText styleEditField(FormEditText textField) {
        ViewStyleUtils.applyCursorTint(textField, getThemeColor());
        ViewStyleUtils.applyTint(textField, getThemeColor());
        textField.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        return textField;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activityRef.get() != null) {
            if (activity instanceof DialogInterface.OnDismissListener) {
                if (!StringUtils.isEmpty(((BrivetorActivity) activityRef.get()).pendingResult)) {
                    ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
                }
            }
        }
    }
}
