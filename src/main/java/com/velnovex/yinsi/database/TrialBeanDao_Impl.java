package com.velnovex.yinsi.database;

import java.util.Collections;
import java.util.List;

/**
 * Has no query methods, because TrialBeanDao declares none.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrialBeanDao_Impl implements TrialBeanDao {
  /**
   * Returns a list of Dao classes that needs to be registered to a converter if used.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
