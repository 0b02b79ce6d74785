/*
 * Keeps one provider and one shared CallbackManager in the nested Holder, both created when Holder
 * is first touched. reset() nulls both, and getInstance() and getCallbackManager() rebuild
 * whichever is null, so after reset the next call yields a new CallbackManager that knows nothing
 * of callbacks registered on the old one.
 */
package io.facebook;

import com.facebook.CallbackManager;

/**
 * <pre>
 *     desc   : Facebook回调管理获取类
 * </pre>
 */
public class CallbackManagerProvider {

    static class Holder{
        static CallbackManagerProvider instance = new CallbackManagerProvider();

        static CallbackManager callbackManager = CallbackManager.Factory.create();
    }

    public static CallbackManagerProvider getInstance(){
        if(Holder.instance == null){
            Holder.instance = new CallbackManagerProvider();
        }
        return Holder.instance;
    }

    public static void reset(){
        Holder.instance = null;
        Holder.callbackManager = null;
    }


    /**
     * 获取回调管理
     */
    public CallbackManager getCallbackManager(){
        if(Holder.callbackManager == null){
            Holder.callbackManager = CallbackManager.Factory.create();
        }
        return Holder.callbackManager;
    }


    private CallbackManagerProvider() {
    }
}
