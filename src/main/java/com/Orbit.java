/*
 * Holds a placement on a sphere given by longitude, latitude and radius, along with color, field
 * of view, scale and offsets. prepare derives position, direction, fovCos and the material's color
 * and radius from these fields, so it must run before any of them are read. Subclasses set mode
 * and override toString. clone returns a shallow copy that shares material and the vectors.
 */
package com;

import java.awt.Color;

public class Orbit
    implements Cloneable
{


    /**
     * Defaults to 0. A value of 1 makes prepare use the unit direction as the position, with no
     * scale or offsets.
     */
    int mode;
    Vector3 position;
    Vector3 direction;
    Material material;
    /**
     * Packed RGB int. The value -1 sets every bit, so new Color(-1) is white.
     */
    int color;
    float radius;
    float longitude;
    float latitude;
    float offsetX;
    float offsetY;
    float offsetZ;
    float fov;
    /**
     * Cosine of fov, cached by prepare. It stays stale after setFov until prepare runs again.
     */
    float fovCos;
    float scale;
    private static final String label;


    // decode the label
    static
    {
        char ac[]    = "".toCharArray();
        for(int i = 0; ac.length > i; i++)
        {
            byte byte0;
            switch(i % 7)
            {
            case 0: // '\0'
                byte0 = 53;
                break;

            case 1: // '\001'
                byte0 = 92;
                break;

            case 2: // '\002'
                byte0 = 125;
                break;

            case 3: // '\003'
                byte0 = 103;
                break;

            case 4: // '\004'
                byte0 = 49;
                break;

            case 5: // '\005'
                byte0 = 90;
                break;

            default:
                byte0 = 66;
                break;
            }
            ac[i] = (char)(ac[i] ^ (117 ^ byte0));
        }

        label = (new String(ac)).intern();
    }

    public Orbit()
    {
        // Default angles are 4.712389 ≈ 3π/2 and 0.5235988 ≈ π/6 radians, with radius 1.
        this(4.712389F, 0.5235988F, 1.0F);
    }

    public Orbit(float f, float f1, float f2)
    {
        mode = 0;
        material = new Material();
        color = -1;
        offsetX = 0.5F;
        offsetY = 0.5F;
        offsetZ = 0.5F;
        fov = 0.5235988F;
        scale = 100F;
        longitude = f;
        latitude = f1;
        radius = f2;
    }

    public void setLongitude(float f)
    {
        longitude = f;
    }

    public float getLongitude()
    {
        return longitude;
    }

    public void setLatitude(float f)
    {
        latitude = f;
    }

    public float getLatitude()
    {
        return latitude;
    }

    public void setScale(float f)
    {
        scale = f;
    }

    public float getScale()
    {
        return scale;
    }

    public void setRadius(float f)
    {
        radius = f;
    }

    public float getRadius()
    {
        return radius;
    }

    public void setFov(float f)
    {
        fov = f;
    }

    public float getFov()
    {
        return fov;
    }

    public void setOffsetX(float f)
    {
        offsetX = f;
    }

    public float getOffsetX()
    {
        return offsetX;
    }

    public void setColor(int i)
    {
        color = i;
    }

    public int getColor()
    {
        return color;
    }

    public void setOffsetY(float f)
    {
        offsetY = f;
    }

    public float getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetZ(float f)
    {
        offsetZ = f;
    }

    public float getOffsetZ()
    {
        return offsetZ;
    }

    public void prepare(int i, int j)
    {
        // Converts spherical angles to Cartesian coordinates. For example, longitude 0 and
        // latitude 0 give (1, 0, 0). normalize keeps the direction at unit length despite float
        // rounding.
        float f = (float)(Math.cos(longitude) * Math.cos(latitude));
        float f1 = (float)(Math.sin(longitude) * Math.cos(latitude));
        float f2 = (float)Math.sin(latitude);
        direction = new Vector3(f, f1, f2);
        direction.normalize();
        if(mode != 1)
        {
            // Outside mode 1, the point is scaled and then shifted by i * offsetY on x and j *
            // offsetZ on y. With scale 100, offsets 0.5, i=800, j=600 and direction (1,0,0), the
            // position is (500, 300, 0).
            f *= scale;
            f1 *= scale;
            f2 *= scale;
            f += (float)i * offsetY;
            f1 += (float)j * offsetZ;
        }
        position = new Vector3(f, f1, f2);
        material.setColor(new Color(color));
        material.setRadius(radius);
        fovCos = (float)Math.cos(fov);
    }

    @Override
    public Object clone()
    {
        // Orbit implements Cloneable, so super.clone does not throw here; the null branch only
        // satisfies the checked exception.
        try
        {
            return super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            return null;
        }
    }

    @Override
    public String toString()
    {
        String text    = label;
        return text;
    }

}
