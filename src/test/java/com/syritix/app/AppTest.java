/*
 * Robolectric tests that check each generated resource id maps back to its own type and name, and
 * that the manifest's label, icons and theme resolve to the expected resources; the styled helper
 * reads one attribute from a freshly built theme.
 */
package com.syritix.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdOfRResolvesToItsResource() throws Exception {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so the receiver is null.
        int id = field.getInt(null);
        // Style fields use underscores where entry names use dots, so Theme_App_SplashScreen must
        // match Theme.App.SplashScreen.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName() + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void appStartsWithTheManifestsLabelIconsAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
    // Resolved color values are compared here, not resource ids.
    assertEquals(app.getColor(R.color.colorPrimary), styled(info.theme, android.R.attr.colorPrimary).getColor(0, 0));
    assertEquals(R.color.splashscreen_background,
        styled(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground).getResourceId(0, 0));
  }

  /**
   * Applies the style to a new, empty theme, so only that style's values are read; the result
   * holds one entry at index 0.
   */
  private TypedArray styled(int style, int attribute) {
    Resources.Theme theme = app.getResources().newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(new int[] {attribute});
  }
}
