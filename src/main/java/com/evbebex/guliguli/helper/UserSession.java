/*
 * Holds the signed-in user in a lazily created singleton. On creation it restores the user saved
 * as JSON in config, or starts with an empty user, and then sends the login state on the bus
 * whenever the user property changes. The API token lives in a separate field and is copied into
 * the user by setUser, so setApiToken must come first for a newly set user to count as logged in.
 * Logged in means the current user has a non-empty API token.
 */
package com.evbebex.guliguli.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.Observable;
import android.databinding.ObservableField;

import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.view.activity.LoginActivity;

import io.android.library.Config;
import io.android.rx.ActivityResult;
import io.android.rx.RxActivityResult;
import io.android.rx.RxProperty;
import io.android.rx.bus.RxBus;
import io.android.utils.util.Strings;
import io.android.utils.util.json.Gsons;

public class UserSession {

    private RxProperty<UserEntity> userProperty = new RxProperty<>();
    private ObservableField<String> apiTokenField = new ObservableField<>();

    private UserSession() {
        UserEntity savedUser = loadSavedUser();
        if (savedUser != null) {
            userProperty.set(savedUser);
            // Restoring the token into the field lets a later setUser without setApiToken keep the
            // saved token.
            apiTokenField.set(savedUser.getApiToken());
        } else {
            // With nothing saved, getUser returns an empty user, which is not logged in.
            userProperty.set(new UserEntity());
        }

        // The callback is registered after the initial set, so restoring the saved user sends
        // nothing on the bus.
        userProperty.addOnPropertyChangedCallback(
            new android.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // 切换登录状态
                    RxBus.getDefault().send(isLoggedIn(), "switch_login_status");
                }
            });
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                // Double-checked locking on the volatile instance ensures only one session is
                // built, even with concurrent first calls.
                if (instance == null) instance = new UserSession();
            }
        }

        return instance;
    }

    private static volatile UserSession instance;

    private static void runIfOk(io.reactivex.functions.Action onOk, ActivityResult r) throws Exception {
        // The action runs only when the login screen returns an OK result. Cancelling does
        // nothing.
        if (r.isResultOK() && onOk != null) onOk.run();
    }

    private void persistUser(UserEntity user) {
        Config.putString("config_user", Gsons.toJson(user));
    }

    private UserEntity loadSavedUser() {
        String json = Config.getString("config_user");
        if (!Strings.isEmpty(json)) {
            return Gsons.fromJson(json, UserEntity.class);
        }
        return null;
    }

    public UserSession setApiToken(String token) {
        apiTokenField.set(token);
        return this;
    }

    public void setUser(UserEntity user) {
        // Any token already on the given user is replaced by the field's value. A null user is
        // stored and persisted as it is.
        if (user != null) user.setApiToken(apiTokenField.get());

        userProperty.set(user);
        // 保存到 preference
        persistUser(user);
    }

    @SuppressLint("CheckResult")
    public boolean requireLogin(Activity fromAct, io.reactivex.functions.Action onLoggedIn,
                                io.reactivex.functions.Action loggedInResult) {
        if (!isLoggedIn()) {
            RxActivityResult.startIntent(fromAct, LoginActivity.newIntent(fromAct))
                .subscribe(r -> runIfOk(loggedInResult, r));
        } else {
            try {
                if (onLoggedIn != null) onLoggedIn.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // log in success
        }
        // This is evaluated after the branch. It returns true when the login screen was opened and
        // false when the action ran directly, because the login result only arrives later.
        return !isLoggedIn();
    }

    /**
     * detect if user logged in, check if apiToken exists
     *
     * @return boolean
     */
    public boolean isLoggedIn() {
        return userProperty.get() != null && Strings.isNotEmpty(userProperty.get().getApiToken());
    }

    public void logout() {
        // 清理 token
        apiTokenField.set(null);
        // 清理用户信息
        AnalyticsManager.getInstance().setUserId(null);

        setUser(new UserEntity());
        // 清理持久化数据
        Config.putString("config_user", "");
    }

    /** 注意：apiToken 并不是实际使用的属性, 如果需要请 wrap 到 user 里面 */
    public ObservableField<String> getApiTokenField() {
        return apiTokenField;
    }

    public UserEntity getUser() {
        return userProperty.get();
    }

}
