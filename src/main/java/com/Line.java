/*
 * Holds a line segment as two integer endpoints, serialized by XStream as XML attributes under the
 * alias Line. Getters widen coordinates to double, while setters and constructors take ints or
 * Points. The Point and copy constructors also update the exception cache shared through
 * RenderMode3 and the AppException flags.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.awt.Point;

import org.common.AppException;

@XStreamAlias("Line")
public class Line
{

    @XStreamAsAttribute
    public int x1;
    @XStreamAsAttribute
    public int y1;
    @XStreamAsAttribute
    public int x2;
    @XStreamAsAttribute
    public int y2;

    public Line()
    {
    }

    public Line(int i, int j, int k, int l)
    {
        x1 = i;
        y1 = j;
        x2 = k;
        y2 = l;
    }

    /**
     * Copies both Points' coordinates. A non-null AppException.getFlags() then replaces
     * RenderMode3's exception cache with a new three-slot array.
     */
    public Line(Point point, Point point1)
    {
        AppException aappexception[]    = RenderMode3.getExceptionCache();
        try
        {
            x1 = point.x;
            y1 = point.y;
            x2 = point1.x;
            y2 = point1.y;
            if(AppException.getFlags() != null)
            {
                RenderMode3.setExceptionCache(new AppException[3]);
            }
        }
        catch(AppException e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Copies all four coordinates from line. When RenderMode3's exception cache is null,
     * AppException's flags are set to a new five-element array.
     */
    public Line(Line line)
    {
        x1 = line.x1;
        y1 = line.y1;
        x2 = line.x2;
        AppException aappexception[]    = RenderMode3.getExceptionCache();
        y2 = line.y2;
        try
        {
            if(aappexception    == null)
            {
                AppException.setFlags(new int[5]);
            }
        }
        catch(AppException e)
        {
            throw rethrow(e);
        }
    }

    public double getX1()
    {
        return (double)x1;
    }

    public void setX1(int i)
    {
        x1 = i;
    }

    public double getY1()
    {
        return (double)y1;
    }

    public void setY1(int i)
    {
        y1 = i;
    }

    public double getX2()
    {
        return (double)x2;
    }

    public void setX2(int i)
    {
        x2 = i;
    }

    public double getY2()
    {
        return (double)y2;
    }

    public void setY2(int i)
    {
        y2 = i;
    }

    public void setStart(Point point)
    {
        x1 = point.x;
        y1 = point.y;
    }

    public void setEnd(Point point)
    {
        x2 = point.x;
        y2 = point.y;
    }

    /**
     * Returns the exception unchanged so that callers can write throw rethrow(e).
     */
    private static AppException rethrow(AppException appexception)
    {
        return appexception;
    }
}
