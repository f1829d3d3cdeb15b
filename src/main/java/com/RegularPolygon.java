/*
 * Builds a star polygon. The x and y helpers each place outer vertices at the start angle plus
 * multiples of 2π/points, with an inner vertex half a step further on between them, and the
 * constructor passes both arrays with a count of points·2. A static flag, set true at class load,
 * decides whether the loops fill every vertex. When the flag is false, each helper stops after the
 * first outer vertex and leaves the other entries zero.
 */
package com;

import java.awt.Polygon;

import org.support.AppException;

/**
 * Star-shaped polygon whose vertices alternate between an outer and an
 * inner radius around a center point.
 */
public class RegularPolygon extends Polygon
{
  public RegularPolygon(int centerX,
                        int centerY,
                        int outerRadius,
                        int innerRadius,
                        int points)
  {
    // Uses a start angle of 0, so the first outer vertex is (centerX + outerRadius, centerY).
    this(centerX, centerY, outerRadius, innerRadius, points, 0);
  }

  public RegularPolygon(int centerX,
                        int centerY,
                        int outerRadius,
                        int innerRadius,
                        int points,
                        double angle)
  {
    // Java evaluates arguments left to right, so computeXPoints runs first and any flag change it
    // makes is seen by computeYPoints.
    super(computeXPoints(centerX, centerY, outerRadius,
            innerRadius, points, angle),
        computeYPoints(centerX, centerY, outerRadius,
            innerRadius, points, angle),
        points * 2);
  }

  protected static int[] computeXPoints(int centerX,
                                        int centerY,
                                        int outerRadius,
                                        int innerRadius,
                                        int points,
                                        double angle)
  {
    boolean active = isInitialized();
    // <xPoints> holds the <x> coordinates.
    int xPoints[] = new int[points * 2];

    // Example: points = 5 gives a step of 72° and an inner offset of 36°; with angle 0, center 0,
    // outerRadius 10 and innerRadius 5, vertex 0 has x = 10 and vertex 1 has x = round(5·cos 36°)
    // = 4.
    double dAngle = 2.0 * Math.PI /
        ((double)points);
    double dangle = angle;
    double dTheta = dangle + Math.PI / ((double)points);
    for (int i = 0; i < points; i++)
    {
      // create the next point in the polygon

      xPoints[i * 2] = centerX + (int)Math.round(outerRadius * Math.cos(dangle));
      dangle += dAngle;
      if (!active)
      {
        break;
      }

      xPoints[i * 2 + 1] = centerX + (int)Math.round(innerRadius * Math.cos(dTheta));
      dTheta += dAngle;
    }
    // When AppException reports no state, the flag is left unchanged; otherwise it is inverted.
    if (AppException.getState() == null)
    {
      return xPoints;
    }
    setInitialized(!active);
    return xPoints;
  }

  protected static int[] computeYPoints(int centerX,
                                        int centerY,
                                        int outerRadius,
                                        int innerRadius,
                                        int points,
                                        double angle)
  {
    boolean active = isInitialized();
    // <yPoints> holds the <y> coordinates.
    int yPoints[] = new int[points * 2];


    double dAngle = 2.0 * Math.PI /
        ((double)points);
    double dangle = angle;
    double dTheta = dangle + Math.PI / ((double)points);
    for (int i = 0; i < points; i++)
    {
      // create the next point in the polygon

      yPoints[i * 2] = centerY + (int)Math.round(outerRadius * Math.sin(dangle));
      dangle += dAngle;
      if (!active)
      {
        return yPoints;
      }

      yPoints[i * 2 + 1] = centerY + (int)Math.round(innerRadius * Math.sin(dTheta));
      dTheta += dAngle;
      if (!active)
      {
        AppException.setState(new int[2]);
        break;
      }
    }

    return yPoints;
  }

  /**
   * Read by both helpers at the start of each call; the public setter lets other code change it
   * between constructions.
   */
  private static boolean initialized;

  /**
   * The field starts false, so needsInit returns true and class loading sets the flag to true.
   */
  static
  {
    if (needsInit())
    {
      setInitialized(true);
    }
  }

  public static void setInitialized(boolean z)
  {
    RegularPolygon.initialized = z;
  }

  public static boolean isInitialized()
  {
    return initialized;
  }

  public static boolean needsInit()
  {
    boolean isInitialized = isInitialized();
    try
    {
      if (!isInitialized)
      {
        return true;
      }
    }
    catch (AppException ex)
    {
      throw unwrap(ex);
    }
    return false;
  }

  private static AppException unwrap(AppException ex)
  {
    return ex;
  }
}
