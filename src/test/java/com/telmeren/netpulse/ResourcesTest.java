/*
 * Robolectric tests that load the app's generated resource table and check that each resource
 * resolves: the label, icon and theme, every color, string and style, the bytes of every drawable,
 * mipmap and raw file, and each id's type and entry name. Every test uses the shared Application
 * and Resources fields, and a failed lookup throws and fails the test.
 */
package com.telmeren.netpulse;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsWithItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("NetPulse", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void valuesResolve() throws Exception {
    // Each field is static, so getInt(null) reads its id; results are discarded because only a
    // throw matters.
    for (Field f : R.color.class.getFields()) {
      res.getColor(f.getInt(null), null);
    }
    for (Field f : R.string.class.getFields()) {
      res.getString(f.getInt(null));
    }
    for (Field f : R.style.class.getFields()) {
      res.newTheme().applyStyle(f.getInt(null), true);
    }
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals("", res.getString(R.string.google_api_key));
  }

  @Test
  public void filesOpen() throws Exception {
    for (Class<?> c : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
      for (Field f : c.getFields()) {
        // Try-with-resources closes each stream; an empty file reads -1 and still passes.
        try (InputStream in = res.openRawResource(f.getInt(null))) {
          in.read();
        }
      }
    }
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    // getClasses returns the public nested classes, so R.string has the simple name "string",
    // matching its type name.
    for (Class<?> c : R.class.getClasses()) {
      for (Field f : c.getFields()) {
        int id = f.getInt(null);
        assertEquals(c.getSimpleName(), res.getResourceTypeName(id));
        // Resource names with dots become underscores in field names, so a style named Foo.Bar is
        // field Foo_Bar.
        assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }
}
