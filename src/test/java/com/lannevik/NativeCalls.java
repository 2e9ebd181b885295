/*
 * Keeps a static log of calls, each stored as its argument list. called() matches with
 * List.equals, so the name, the order and the boxed types must all agree, and tests clear the log
 * first.
 */
package com.lannevik;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What reached native code: the tests' shadows of the helpers record each native call here. */
public final class NativeCalls {
  private static final List<List<Object>> calls = new ArrayList<>();

  public static void record(Object... call) {
    calls.add(Arrays.asList(call));
  }

  public static boolean called(Object... call) {
    return calls.contains(Arrays.asList(call));
  }

  public static void clear() {
    calls.clear();
  }
}
