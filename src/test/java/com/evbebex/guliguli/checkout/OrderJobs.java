package com.evbebex.guliguli.checkout;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.AfterSaleParam;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests of the order screens: orders of the logged-in member made through the app's own
 * API classes as the checkout makes them (the shop's hooks play the bank and the merchant), and
 * the taps and reads of a user on those screens.
 */
public final class OrderJobs {

    private OrderJobs() {
    }

    /** Logs the demo member in afresh (the session outlives a test; the shop's tokens don't). */
    public static void logInDemo() {
        UserSession.getInstance().logout();
        logIn("demo@example.com", "demo1234");
    }

    /** Makes the call and returns its answer once the main looper has handled it. */
    public static <T> T call(Observable<T> call) {
        TestObserver<T> observer = call.test();
        idleUntil(observer::isTerminated);
        observer.assertNoErrors();
        return observer.values().isEmpty() ? null : observer.values().get(0);
    }

    /** An unpaid order of one of each stock, delivered to the member's address. */
    public static int unpaid(int... stockIds) {
        if (call(AddressApi.getInstance().getAddressList2(1)).getData().isEmpty()) {
            call(AddressApi.getInstance().addAddress2(new AddressParam("Demo Taro", "0312345678", "1-2-3 Shibuya", 1,
                    Arrays.asList(13, 1302), "1500002")));
        }
        int addressId = call(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        List<ProductParam> products = new ArrayList<>();
        for (int stockId : stockIds) {
            products.add(new ProductParam(stockId, 1, null));
        }
        return call(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit")
                .setAddressId(addressId).setType("").setProducts(products))).orderEntity.getId();
    }

    /** A paid order, waiting to be shipped. */
    public static int paid(int... stockIds) {
        int orderId = unpaid(stockIds);
        call(CommonApi.getInstance().getPayParameters2(orderId));
        assertTrue(server.markPaid(server.lastPayToken()));
        return orderId;
    }

    /** A shipped order: one parcel per depot of its items. */
    public static int shipped(int... stockIds) {
        int orderId = paid(stockIds);
        assertTrue(server.shipOrder(orderId));
        return orderId;
    }

    /** A delivered order, waiting for its review. */
    public static int delivered(int... stockIds) {
        int orderId = shipped(stockIds);
        call(OrderApi.getInstance().confirmReceiveDetail(orderId));
        return orderId;
    }

    /** The ids of an order's items, in the order's order. */
    public static List<Integer> items(int orderId) {
        List<Integer> ids = new ArrayList<>();
        for (OrderItemEntity item : call(OrderApi.getInstance().getOrderDetail2(orderId)).getItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    /** An after-sale request for an item, as the apply form sends it; returns the request's id. */
    public static int afterSale(int itemId, String type, String amount) {
        return call(OrderApi.getInstance().afterSale2(new AfterSaleParam().setId(itemId + "").setType("order_item")
                .setRefundType(type).setRefundReason("Damaged on arrival").setAppliedRefundAmount(amount)
                .setRefundContent("").setImages(""))).getId();
    }

    /** The order list as the Mine tab's "All orders" row opens it. */
    public static OrderActivity openOrdersFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View screen = main.getWindow().getDecorView();
        click(screen, "Me");
        idleUntil(() -> texts(screen).contains("All orders|"));
        // The row of the menu under the header (the header's own link opens the "To pay" tab).
        List<TextView> links = new ArrayList<>();
        for (TextView text : views(screen, TextView.class)) {
            if (text.isShown() && "All orders".contentEquals(text.getText())) {
                links.add(text);
            }
        }
        tap(links.get(links.size() - 1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /** The list of the page in sight. */
    public static RecyclerView list(Activity activity) {
        for (RecyclerView list : views(activity.getWindow().getDecorView(), RecyclerView.class)) {
            int[] at = new int[2];
            list.getLocationOnScreen(at);
            if (list.isShown() && at[0] == 0) {
                return list;
            }
        }
        throw new AssertionError("no list in sight");
    }

    /** The row of the list in sight whose texts include the text, or null. */
    public static View row(Activity activity, String text) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The order number the shop gives an order, as the list and detail show it. */
    public static String number(int orderId) {
        return String.format("%05d|", orderId);
    }

    /** The texts in sight under a view, each followed by "|". */
    public static String shown(View view) {
        StringBuilder texts = new StringBuilder();
        for (TextView text : views(view, TextView.class)) {
            if (text.isShown() && text.getText().length() > 0) {
                texts.append(text.getText()).append('|');
            }
        }
        return texts.toString();
    }

    /** Taps the text in sight (or the nearest of its parents that listens for taps). */
    public static void click(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && text.equals(view.getText().toString().trim())) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + shown(root));
    }

    private static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Answers the confirm dialog in sight with its positive button. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A small image in the app's pictures folder, where the picker finds it, and the picker's permissions. */
    public static void picture(String name) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** What the picker returns for its request. */
    public static Intent picked(Intent request) {
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, request).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /** Taps the submit button; while a photo is still uploading the form only says so, and the user taps again. */
    public static void submit(View screen, String button) {
        idleUntil(() -> {
            ShadowToast.reset();
            click(screen, button);
            return !"Photos are still uploading".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Picks the option in the list picker in sight and submits it. */
    public static void pick(String option) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = views(picker, NumberPicker.class).get(0);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        click(picker, "OK");
    }

    /** Taps the after-sale button of the order detail's item at the index. */
    public static void clickAfterSale(View screen, int index) {
        List<String> labels = Arrays.asList("After-sales", "Refund only", "Check progress");
        List<TextView> buttons = new ArrayList<>();
        for (TextView text : views(screen, TextView.class)) {
            if (text.isShown() && text.hasOnClickListeners() && labels.contains(text.getText().toString())) {
                buttons.add(text);
            }
        }
        buttons.get(index).performClick();
    }
}
