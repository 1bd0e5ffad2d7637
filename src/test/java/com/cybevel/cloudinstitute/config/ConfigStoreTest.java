/*
 * Checks ConfigStore's shared instance: a Properties update adds or overwrites only the keys it
 * holds and leaves the others in place, and removing keys leaves reads of them null.
 */
package com.cybevel.cloudinstitute.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Properties;

/** The stored login ("user.*" keys) survives in ConfigStore's file, is merged on update and removed on logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigStoreTest {

    @Test
    public void storedUserIsMergedAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigStore store = ConfigStore.getInstance(context);
        Properties first = new Properties();
        first.setProperty("user.uid", "7");
        first.setProperty("user.token", "t1");
        store.updateProperties(first);
        Properties second = new Properties();
        second.setProperty("user.token", "t2");
        // This update holds only user.token, so the expected state afterwards is uid "7" and token
        // "t2": the uid surviving shows that updates merge rather than replace.
        store.updateProperties(second);

        assertEquals("7", store.getString("user.uid"));
        assertEquals("t2", store.getString("user.token"));

        // removeKeys takes several keys in one call, and each removed key must then read as null
        // rather than as an empty string.
        store.removeKeys("user.uid", "user.token");
        assertNull(store.getString("user.uid"));
        assertNull(store.getString("user.token"));
    }
}
