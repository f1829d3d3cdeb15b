/*
 * Sums octaves of a source function: each octave samples the source at coordinates multiplied by
 * ratio once more than the last and weights the sample from a table built in the constructor. A
 * fractional octave count adds a final, partial octave scaled by the fractional part.
 */
package com;

public class WeightedSum implements FloatFunction
{
    protected float[] weights;
    protected float exponent;
    protected float ratio;
    protected float octaves;
    protected FloatFunction source;

    public WeightedSum(float exponent, float ratio, float octaves)
    {
        this(exponent, ratio, octaves, new PerlinNoise());
    }

    public WeightedSum(float exponent, float ratio, float octaves, FloatFunction source)
    {
        super();
        final boolean disabled = PerlinNoise.isDisabled();
        this.exponent = exponent;
        this.ratio = ratio;
        this.octaves = octaves;
        this.source = source;
        // Sized as the integer part plus one so the partial octave has a weight; for example
        // exponent 1 and ratio 2 give weights 1, 0.5 and 0.25 when octaves is 2.5.
        this.weights = new float[(int)octaves + 1];
        float acc = 1.0f;

        for (int i = 0, ln = (int)octaves + 1; i < ln; i++)
        {
            this.weights[i] = (float) Math.pow(acc, -exponent);
            acc = acc * ratio;
            if (disabled) break;
        }

        return;
    }

    public void setSource(FloatFunction source)
    {
        this.source = source;
        return;
    }

    public FloatFunction getSource()
    {
        return this.source;
    }

    @Override
    public float value(float xx, float yy)
    {
        float sum = 0;
        float xv = xx + 371.0f;
        final boolean enabled = PerlinNoise.isEnabled();
        float yv = yy + 529.0f;
        int i = 0;
        float next;
        while (true)
        {
            if (i < (int)this.octaves)
            {
                sum += this.source.value(xv, yv) * this.weights[i];
                xv *= this.ratio;
                next = yv * this.ratio;
                if (!enabled) break;
                yv = next;
                i++;
                continue;
            }
            // After the whole octaves, i indexes the next weight; with octaves 2.5 this adds 0.5
            // times the source at the twice-scaled point times weights[2].
            next = this.octaves - (int)this.octaves;
            break;
        }

        float fraction = next;
        if (fraction != 0.0f)
        {
            sum += fraction * this.source.value(xv, yv) * this.weights[i];
        }

        return sum;
    }
}
