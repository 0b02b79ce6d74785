/*
 * Text view that prefixes text with a small circular icon loaded from a URL, or shows a tag label
 * captured as a bitmap followed by an optional icon. Both public methods build a SpannableString
 * off the main thread on RxJava io schedulers, fetching the icon synchronously through Picasso and
 * cropping it to a circle, then switch to the main thread to call setText. The tag path inflates
 * item_tag on the main thread, sets its text, then measures and captures it into a bitmap on an io
 * thread. Errors end in RxActions.printThrowable, and setTextWithIcon first falls back to the
 * plain text.
 */
package com.evbebex.guliguli.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TextBindingBase;
import com.squareup.picasso.Picasso;

import io.android.rx.RxActions;
import io.android.utils.common.ResHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * 带图标的TextView
 */
public class ImageTextView extends AppCompatTextView {

    /**
     * Kept for inflating the tag layout.
     */
    private Context context;
    /**
     * Binding of the last inflated tag view, used only to set its text.
     */
    private TextBindingBase binding;
    /**
     * Filled with subject followed by title on each tag load.
     */
    private StringBuffer buffer;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public void setTextWithIcon(String iconUrl, String text) {
        // With no icon URL the text is shown plainly and at once, with no leading space.
        if (TextUtils.isEmpty(iconUrl)) {
            setText(text);
            return;
        }
        // A space is prepended before formatting; buildImageSpan later puts the icon span on index
        // 0 of the formatted string.
        final String finalText = " " + text;
        // The icon load and span building run on an io thread; everything after observeOn runs on
        // the main thread. If either fails, doOnError shows the original text without the space
        // before the error reaches the printing consumer.
        loadIconDrawable(iconUrl)
                .map(drawable -> buildImageSpan(finalText, drawable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> showFallbackText(text, throwable))
                .doOnNext(this::showText)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Sizes the drawable to a dp_13 square and wraps it in a CircleDrawableSpan over the first
     * character; a null drawable yields the same formatted text with no span.
     */
    private static SpannableString buildImageSpan(String text, Drawable drawable) throws Exception {
        SpannableString spannableString;
        if (drawable != null) {
            drawable.setBounds(0, 0, ResHelper.getDimensionPixelOffsets(R.dimen.dp_13),
                    ResHelper.getDimensionPixelOffsets(R.dimen.dp_13));
            spannableString = new SpannableString(ResHelper.getString(R.string.str_imagetext_space, text));
            CircleDrawableSpan drawableSpan = new CircleDrawableSpan(drawable);
            spannableString.setSpan(drawableSpan, 0, 1, 1);
        } else {
            spannableString = new SpannableString(ResHelper.getString(R.string.str_imagetext_space, text));
        }
        return spannableString;
    }

    /**
     * Puts the tag image over the subject and, when an icon URL is given, the icon right after it;
     * the result is applied on the main thread with vertical centering.
     */
    @SuppressLint("CheckResult")
    public void setGivingContents(String iconUrl, String title, String subject) {
        // With an icon URL, both loads must emit before the combined span is built; a failure in
        // either skips setText and only prints the error.
        Observable<SpannableString> spans = TextUtils.isEmpty(iconUrl)
                ? loadTagDrawable(title, subject).map(tagDrawable -> buildImageTextSpan(title, subject, null, tagDrawable))
                : Observable.zip(loadIconDrawable(iconUrl),
                loadTagDrawable(title, subject),
                (drawable, tagDrawable) -> buildImageTextSpan(title, subject, drawable, tagDrawable));
        spans
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::applyText)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--setGivingContents--"));

    }

    /**
     * tagDrawable wraps the bitmap captured from the measured tag view, so that bitmap's width
     * and height size the tag image.
     */
    private SpannableString buildImageTextSpan(String title, String subject, Drawable drawable, Drawable tagDrawable) throws Exception {
        // The cast holds because loadTagDrawable emits only the BitmapDrawable made by
        // viewToDrawable.
        Bitmap tagBitmap = ((BitmapDrawable) tagDrawable).getBitmap();
        tagDrawable.setBounds(0, 0, tagBitmap.getWidth(), tagBitmap.getHeight());
        ImageSpan imageSpan = new ImageSpan(tagDrawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The text is subject, two spaces, title, passed through the str_imagetext_space format;
        // the tag image covers the first subject.length() characters of the formatted string, e.g.
        // indices 0 to 3 for a 4-character subject.
        SpannableString spannableString = new SpannableString(ResHelper.getString(R.string.str_imagetext_space,
                subject + "  " + title));
        spannableString.setSpan(imageSpan, 0, subject.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (drawable != null) {
            drawable.setBounds(0, 0, ResHelper.getDimensionPixelOffsets(R.dimen.dp_13),
                    ResHelper.getDimensionPixelOffsets(R.dimen.dp_13));
            CircleDrawableSpan drawableSpan = new CircleDrawableSpan(drawable);
            // The icon takes the single character at index subject.length(), right after the
            // tag-covered range; with a 4-character subject that is index 4.
            spannableString.setSpan(drawableSpan, subject.length(), subject.length() + 1, 1);
        }
        return spannableString;
    }

    /**
     * The subject is emitted on io, where appendTexts runs; the stream then hops to the main
     * thread to inflate and bind the tag view, and back to io to measure it and draw it into a
     * bitmap.
     */
    private Observable<Drawable> loadTagDrawable(String title, String subject) {
        //view转drawable
        return Observable.just(subject)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(s -> appendTexts(subject, title, s))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::inflateTagView)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(this::viewToDrawable);
    }

    private View inflateTagView(String str) {
        // Inflated with a null parent, so the root's layout params are not applied and the size
        // comes from captureView's unspecified measure.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        // Replaced on every call.
        binding = DataBindingUtil.bind(view);
        // Only the subject goes into the tag; the title stays plain text in the span.
        binding.textView.setText(str);
        return view;
    }

    private void appendTexts(String subject, String title, String s) throws Exception {
        // A new buffer is made on each call, so it holds one subject plus title rather than an
        // accumulation.
        buffer = new StringBuffer();
        buffer.append(subject);
        buffer.append(title);
    }

    private Drawable viewToDrawable(View view) {
        Bitmap bitmap = captureView(view);
        Drawable drawable = new BitmapDrawable(bitmap);
        return drawable;

    }

    private Bitmap captureView(View v) {
        // Measures with UNSPECIFIED in both axes so the view takes its natural content size, then
        // lays out at that size so the drawing cache has the dimensions later used for the tag
        // bounds.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    private void applyText(SpannableString spannableString) throws Exception {
        setText(spannableString);
        // Vertical centering is applied only on the giving-contents path.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void showFallbackText(String text, Throwable throwable) throws Exception {
        // The throwable is ignored; the unformatted text without the leading space is shown.
        setText(text);
    }

    private void showText(SpannableString s) throws Exception {
        setText(s);
    }

    private Observable<Drawable> loadIconDrawable(String iconUrl) {
        // Picasso's get() blocks until the image loads, so the fetch is placed on the io
        // scheduler.
        return Observable.just(iconUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(this::fetchCircleIcon);
    }

    private Drawable fetchCircleIcon(String iconUrl) throws Exception {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(iconUrl)) {
            // The image is resized to a dp_13 square and cropped to a circle before wrapping.
            drawable = new BitmapDrawable(Picasso.get().load(iconUrl)
                    .resize(ResHelper.getDimensionPixelOffsets(R.dimen.dp_13), ResHelper.getDimensionPixelOffsets(R.dimen.dp_13))
                    .transform(new CropCircleTransformation())
                    .get());
        }
        return drawable;
    }

    /**
     * Draws its drawable vertically centered on the text line, with a thin circular outline around
     * it.
     */
    private static class CircleDrawableSpan extends DynamicDrawableSpan {
        public Drawable drawable;

        public CircleDrawableSpan(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            // The outline uses the line's own paint, switched to a 1-pixel stroke in color_eeeeee.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ResHelper.getColor(R.color.color_eeeeee));
            paint.setStrokeWidth(1);

            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Centers the drawable on the midpoint between ascent and descent around baseline y;
            // e.g. y 40, ascent -30, descent 8 give (48+10)/2 = 29, and 26-pixel-high bounds give
            // transY = 29 - 13 = 16.
            int transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2;
            // The radius is half the bounds height and the center is the drawable's own center, so
            // the ring outlines the round icon.
            canvas.drawCircle(x + drawable.getBounds().width() / 2, transY + drawable.getBounds().height() / 2, drawable.getBounds().height() / 2, paint);

            // save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public Drawable getDrawable() {
            // Returns the constructor's drawable, so DynamicDrawableSpan sizes the span from its
            // bounds.
            return drawable;
        }
    }
}
