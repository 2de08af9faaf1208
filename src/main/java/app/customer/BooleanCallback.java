package app.customer;

/** A simple callback that returns a boolean response. */
public interface BooleanCallback {
  /**
   * The flag reports whether anything changed.
   */
  void onResult(boolean hasChanged);
}
