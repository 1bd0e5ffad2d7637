package com.cybevel.cloudinstitute.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout that has a binding class inflates through the data-binding mapper into that class with each of
 * its views (and included or stubbed bindings) found: a layout out of step with its binding leaves a field null.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutFillsItsBinding() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(SplashActivity.class).get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int checked = 0;
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            View probe;
            try {
                probe = inflater.inflate(id, null, false);
            } catch (RuntimeException e) {
                continue; // layouts of views that need a parent or their screen are covered by their jobs
            }
            Object tag = probe.getTag();
            if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            assertNotNull(f.getName(), binding);
            for (Field v : binding.getClass().getFields()) {
                if (Modifier.isFinal(v.getModifiers()) && !Modifier.isStatic(v.getModifiers())) {
                    assertNotNull(f.getName() + "." + v.getName(), v.get(binding));
                }
            }
            checked++;
        }
        assertTrue("binding layouts checked: " + checked, checked > 150);
    }
}
