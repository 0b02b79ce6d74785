/*
 * Checks the event bus filtering: a subscriber receives only events sent after it subscribes, and
 * only those that match both its tag and its payload type.
 */
package io.android.rx.bus;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class RxBusTest {

    @Test
    public void subscribersGetLaterEventsOfTheirTagAndType() {
        RxBus.getDefault().send("", "refresh_cart");
        TestObserver<String> cart = RxBus.getDefault().receiveEvent(String.class, "refresh_cart").test();

        RxBus.getDefault().send(true, "refresh_cart");
        RxBus.getDefault().send("home", "switch_page");
        RxBus.getDefault().send("again", "refresh_cart");

        cart.assertValue("again");
        cart.dispose();
    }
}
