package com;

/**
 * Helper class to resolve "random" enum values to concrete ones.
 */
public final class RandomValues {

  /**
   * Resolve random, horizontal and vertical to a concrete direction.
   */
  public static Direction randomDirection(Direction direction) {
    if (direction.equals(Direction.random)) {
      Direction[] directions = Direction.values();
      return directions[MathUtil.randomInt(directions.length - 3) + 3];
    } else if (direction.equals(Direction.horizontal)) {
      return (new Direction[] {Direction.left, Direction.right})[MathUtil.randomInt(2)];
    } else if (direction.equals(Direction.vertical)) {
      return (new Direction[] {Direction.up, Direction.down})[MathUtil.randomInt(2)];
    }
    return direction;
  }

  /**
   * Resolve random to a concrete value.
   */
  public static Side randomMode(Side mode) {
    if (mode.equals(Side.random)) {
      Side[] modes = Side.values();
      return modes[MathUtil.randomInt(modes.length - 1) + 1];
    }
    return mode;
  }

  /**
   * Resolve random to a concrete value.
   */
  public static Kind randomKind(Kind kind) {
    if (kind.equals(Kind.random)) {
      Kind[] kinds = Kind.values();
      return kinds[MathUtil.randomInt(kinds.length - 1) + 1];
    }
    return kind;
  }

  /**
   * Resolve random to a concrete value.
   */
  public static Effect randomStyle(Effect style) {
    if (style.equals(Effect.random)) {
      Effect[] styles = Effect.values();
      return styles[MathUtil.randomInt(styles.length - 1) + 1];
    }
    return style;
  }

  /**
   * Resolve random to a concrete value.
   */
  public static TransitionMode randomVariant(TransitionMode variant) {
    if (variant.equals(TransitionMode.random)) {
      TransitionMode[] variants = TransitionMode.values();
      return variants[MathUtil.randomInt(variants.length - 1) + 1];
    }
    return variant;
  }

  /**
   * Resolve random to a concrete value.
   */
  public static FadeMode randomChoice(FadeMode fade) {
    if (fade.equals(FadeMode.random)) {
      FadeMode[] fades = FadeMode.values();
      return fades[MathUtil.randomInt(fades.length - 1) + 1];
    }
    return fade;
  }
}
