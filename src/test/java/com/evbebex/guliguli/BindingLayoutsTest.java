/*
 * Inflates, under Robolectric, every layout of R.layout that either of two data-binding mappers
 * knows. Failures are collected instead of stopping at the first, and the number of layouts walked
 * is pinned. A second test builds several view models, inflates each one's item layout, and checks
 * the binding against the class that bindingType reads from the view model's generic superclass.
 * Both tests inflate through the same themed context and inflate helper.
 */
package com.evbebex.guliguli;

import android.content.Context;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel;
import com.evbebex.guliguli.brandhall.BrandHallDetailViewModel;
import com.evbebex.guliguli.brandhall.BrandHallPageViewModel;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entry.search.HomeSearchViewModel;
import com.evbebex.guliguli.ui.account.BindAccountViewModel;
import com.evbebex.guliguli.ui.account.RegisterPasswordViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.android.vmodel.BaseViewModel;
import io.line.ResourceIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The layouts of the data-binding mappers, inflated as DataBindingUtil does for the app, and the
 * string the LINE helper reads by its literal id.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Wrapping the application in AppTheme lets layouts that use theme attributes resolve them, as
     * they would inside an activity.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private ViewDataBinding inflate(int layoutId) {
        // The FrameLayout parent only supplies layout params for the root view; with attachToRoot
        // false the view comes back unattached.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
    }

    @Test
    public void everyMapperLayoutInflatesToItsBinding() throws Exception {
        List<DataBinderMapper> mappers = Arrays.asList(new com.evbebex.guliguli.DataBinderMapperImpl(),
                new io.android.viewmodel.DataBinderMapperImpl());
        List<String> failures = new ArrayList<>();
        int walked = 0;
        // Every public int field of R.layout is a candidate; the mappers decide which of them are
        // binding layouts.
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            // A mapper keys its layouts by this tag, so field item_foo gives layout/item_foo_0; a
            // layout is walked only when one of the two mappers maps the tag back to this very id.
            String tag = "layout/" + field.getName() + "_0";
            if (mappers.get(0).getLayoutId(tag) != layoutId && mappers.get(1).getLayoutId(tag) != layoutId) {
                continue;
            }
            walked++;
            // Catching Throwable keeps the walk going past a layout that throws while inflating,
            // so one run reports every broken layout at once, joined by line breaks in the message
            // below.
            try {
                assertNotNull(inflate(layoutId));
            } catch (Throwable e) {
                failures.add(field.getName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // The walked count is pinned, so adding or removing a binding layout in either module
        // fails here until the number is changed.
        assertEquals(146 + 19, walked);
        // The id from R and the literal id in ResourceIds must resolve to the same text.
        assertEquals(context.getString(R.string.str_line_version_hint),
                context.getString(ResourceIds.StringIds.str_line_version_hint));
    }

    /**
     * Each view model's layout gives the binding type the view model declares for its view.
     */
    @Test
    public void viewModelLayoutsGiveTheBindingsTheirViewModelsCastTo() {
        List<BaseViewModel> viewModels = Arrays.asList(new BindAccountViewModel(new AuthParam()),
                new BrandHallPageViewModel(), new BrandHallDetailViewModel(1),
                new RegisterPasswordViewModel("demo@example.com"), new HomeSearchViewModel(),
                new ReplaceGoodsSuccessViewModel(null, false));
        for (BaseViewModel viewModel : viewModels) {
            Class<?> bindingType = bindingType(viewModel.getClass());
            ViewDataBinding binding = inflate(viewModel.getItemLayoutId());
            // On failure the message names both the view model and the binding class it actually
            // got.
            assertTrue(viewModel.getClass().getSimpleName() + " gets " + binding.getClass().getSimpleName(),
                    bindingType.isInstance(binding));
        }
    }

    /**
     * The binding class in the view model's declaration: ActivityViewModel&lt;B&gt;, or
     * BaseViewModel&lt;ViewInterface&lt;B&gt;&gt; / BaseViewModel&lt;ActivityInterface&lt;B&gt;&gt;.
     */
    private static Class<?> bindingType(Class<?> viewModelClass) {
        // Takes the first type argument of the direct superclass; a view model whose superclass is
        // not parameterized throws ClassCastException here.
        Type type = ((ParameterizedType) viewModelClass.getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            // For BaseViewModel<ViewInterface<B>> the argument is itself parameterized, so one
            // more level is unwrapped to reach B.
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return (Class<?>) type;
    }
}
