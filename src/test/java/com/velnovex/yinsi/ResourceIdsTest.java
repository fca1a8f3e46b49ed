/*
 * Checks that, for each listed resource type, every static int field of the pinned R class exists
 * in the built app's R class with the same value. It does this by reflection over
 * com.velnovex.yinsi.R and ja.burhanrashid52.photoeditor.R, and the summed field count must exceed
 * 700.
 */
package com.velnovex.yinsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The pinned resources keep the values of the first commit's R classes. */
public class ResourceIdsTest {

  private static int compare(String pinnedPackage, String type) throws Exception {
    // A missing R class for a type throws here and fails the test as an error.
    Class<?> pinned = Class.forName(pinnedPackage + ".R$" + type);
    Class<?> built = Class.forName("com.huoyubai.jiami.R$" + type);
    int count = 0;
    // getFields sees only public fields. Non-int fields are skipped by the type check.
    for (Field field : pinned.getFields()) {
      if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
        // A field missing from the built class throws NoSuchFieldException. A differing value
        // fails with a message naming the type and field, for example id.agree.
        assertEquals(type + "." + field.getName(), field.getInt(null), built.getField(field.getName()).getInt(null));
        count++;
      }
    }
    return count;
  }

  @Test
  public void pinnedValuesEqualTheFirstCommitsRClasses() throws Exception {
    int count = 0;
    for (String type : new String[] {"color", "dimen", "drawable", "id", "layout", "menu", "mipmap",
        "navigation", "string", "style", "xml"}) {
      count += compare("com.velnovex.yinsi", type);
    }
    for (String type : new String[] {"drawable", "id", "layout", "string"}) {
      count += compare("ja.burhanrashid52.photoeditor", type);
    }
    // The count guards against passing without comparing anything, for instance if the listed
    // classes had no int fields.
    assertTrue(count > 700);
  }
}
