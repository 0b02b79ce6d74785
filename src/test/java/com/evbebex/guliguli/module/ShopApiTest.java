/*
 * Runs the app's API facades against the test server, building requests the way the screens do,
 * and checks the answers the app receives. answer subscribes a TestObserver and idles the main
 * looper until the call ends. value also asserts that no error came and takes the first value.
 * logIn stores the returned token and user in UserSession, and later calls in the same test depend
 * on that. Every test starts logged out.
 */
package com.evbebex.guliguli.module;

import com.evbebex.guliguli.bean.common.CityEntity;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.entity.ProfileEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.LoginParam;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.entity.param.RegisterParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.module.impl.UserApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.android.http.error.exception.APIErrorException;
import io.android.http.error.exception.AuthorizedFailureException;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shop server through the app's API facades, with the requests the screens build.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {

    @Before
    public void logOut() {
        UserSession.getInstance().logout();
    }

    /**
     * Runs the call, as a screen does, until its answer has reached the main thread.
     */
    private static <T> TestObserver<T> answer(Observable<T> call) {
        TestObserver<T> observer = call.test();
        idleUntil(observer::isTerminated);
        return observer;
    }

    private static <T> T value(Observable<T> call) {
        // Fails with an assertion error if the call errored, and with an IndexOutOfBoundsException
        // if it ended without a value.
        return answer(call).assertNoErrors().values().get(0);
    }

    private static UserEntity logIn(String email, String password) {
        UserEntity user = value(UserApi.getInstance().login2(new LoginParam().setEmail(email).setPassword(password)));
        // Storing the token and user is what lets getMyProfile2 succeed after this, while the same
        // call fails in refusalsReachTheAppAsItsExceptions, where nothing is stored.
        UserSession.getInstance().setApiToken(user.getApiToken());
        UserSession.getInstance().setUser(user);
        return user;
    }

    @Test
    public void registerWithTheMailedCodeThenLogInAndReadTheProfile() {
        String email = "new.member@example.com";
        // Asking for a register code makes the server record one for this email; lastMailCode
        // reads it back, so no mailbox is needed.
        answer(UserApi.getInstance().getCode2(new CodeParam().setEmail(email).setType("link_register"))).assertNoErrors();
        UserEntity registered = value(UserApi.getInstance().register2(new RegisterParam().setEmail(email)
                .setPassword("secret12").setCode(server.lastMailCode(email))));
        assertEquals(email, registered.getEmail());

        UserEntity user = logIn(email, "secret12");
        assertEquals(registered.getId(), user.getId());
        ProfileEntity profile = value(UserApi.getInstance().getMyProfile2());
        assertEquals(email, profile.getEmail());
        // The nickname comes back as the part of the email before the at sign.
        assertEquals("new.member", profile.getNickname());
    }

    @Test
    public void refusalsReachTheAppAsItsExceptions() {
        // The server's refusal text reaches the app unchanged as the exception's message.
        answer(UserApi.getInstance().login2(new LoginParam().setEmail("demo@example.com").setPassword("wrong123")))
                .assertError(e -> e instanceof APIErrorException
                        && "These credentials do not match our records.".equals(e.getMessage()));

        // The answer is not checked; the call only gives register a code to send for the email
        // that is already taken.
        answer(UserApi.getInstance().getCode2(new CodeParam().setEmail("demo@example.com").setType("link_register")));
        answer(UserApi.getInstance().register2(new RegisterParam().setEmail("demo@example.com")
                .setPassword("secret12").setCode(server.lastMailCode("demo@example.com"))))
                .assertError(e -> e instanceof APIErrorException
                        && "The email has already been taken.".equals(e.getMessage()));

        // Relies on the logout in @Before: with no token stored, the profile call ends in
        // AuthorizedFailureException.
        answer(UserApi.getInstance().getMyProfile2()).assertError(AuthorizedFailureException.class);
    }

    @Test
    public void orderTheCartThenCancelTheOrder() {
        logIn("demo@example.com", "demo1234");
        // The "tree" list nests its entries: the first prefecture, its first city and that city's
        // first child give the three ids the address takes.
        CityEntity prefecture = value(CommonApi.getInstance().getCityList2("tree")).get(0);
        CityEntity city = prefecture.getChildren().get(0);
        answer(AddressApi.getInstance().addAddress2(new AddressParam().setFullName("Demo").setPhone("0311112222")
                .setDistrictsId(Arrays.asList(prefecture.getId(), city.getId(), city.getChildren().get(0).getId()))
                .setAddress("1-1 Kita").setZipCode("0600001"))).assertNoErrors();

        List<ProductEntity> products = value(ProductApi.getInstance().getPopularProducts(1)).getData();
        assertTrue(products.size() > 1);
        // The cart takes stock ids, not product ids, so each product's first stock is read from
        // its detail.
        int first = value(ProductApi.getInstance().getProductDetail2(products.get(0).id)).stocks.get(0).id;
        int second = value(ProductApi.getInstance().getProductDetail2(products.get(1).id)).stocks.get(0).id;
        answer(ProductApi.getInstance().addToCart(new ProductParam(first, 2, null))).assertNoErrors();
        CartEntity cart = value(ProductApi.getInstance().addToCart(new ProductParam(second, 1, null)));
        // Two distinct stocks make two cart lines; the quantity of 2 on the first stays within one
        // line.
        assertEquals(2, cart.getItems().size());

        List<ProductParam> lines = Arrays.asList(new ProductParam(first, 2, null), new ProductParam(second, 1, null));
        // With an empty type this previews an ordinary order; it comes back with the address just
        // added, whose id the submit below uses.
        CartEntity preview = value(ProductApi.getInstance().submitTypedOrder(lines, ""));
        assertEquals("Demo", preview.getAddress().getFullName());
        CartEntity placed = value(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit.cart")
                .setAddressId(preview.getAddress().getId()).setType("").setProducts(lines)));
        int orderId = placed.getOrderEntity().getId();
        // The placed order's total must equal the preview's for the same lines.
        assertEquals(preview.getTotal(), placed.getTotal());
        // Submitting with the "submit.cart" action leaves the cart empty.
        assertEquals(Collections.emptyList(), value(ProductApi.getInstance().getCart()).getItems());

        answer(OrderApi.getInstance().cancelOrder2(orderId)).assertNoErrors();
        // A cancelled order reports the status "close".
        assertEquals("close", value(OrderApi.getInstance().getOrderDetail2(orderId)).status);
    }
}
