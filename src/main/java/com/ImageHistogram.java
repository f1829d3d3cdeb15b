package com;

public class ImageHistogram {

    protected int[][] histograms = null;

    protected int pixelCount = 0;

    protected boolean gray = true; //true if all histograms are equal
    protected int[] lowIndex = null;   //first non-empty bin
    protected int[] highIndex = null;  //last non-empty bin
    protected int[] minValue= null;    //smallest histogram value
    protected int[] maxValue= null;    //largest histogram value
    protected float[] mean = null;     //mean value

    //-----------------------------------------------------------
    /** Creates an empty histogram. */
    public ImageHistogram() {
    }

    //-----------------------------------------------------------
    /** Constructor for RGB images. */
    public ImageHistogram(int[] pixels, int w, int h, int xstart, int stride){
        histograms = new int[3][256];
        lowIndex = new int[4];
        highIndex = new int[4];
        minValue= new int[3];
        maxValue= new int[3];
        mean = new float[3];
        pixelCount = w * h;
        gray = true;
        int c,r,g,b;
        for (int y=0; y<h; y++) {
            int i = xstart+y*stride;
            for (int x=0; x<w; x++) {
                c = pixels[i++];
                r = (c&0xff0000)>>16;
                g = (c&0xff00)>>8;
                b = c&0xff;
                histograms[0][r]++;
                histograms[1][g]++;
                histograms[2][b]++;
            }
        }

        for (int i=0; i<256; i++) {
            r = histograms[0][i];
            g = histograms[1][i];
            if (r!=g  || histograms[1][i]!=histograms[2][i])
                gray = false;
        }

        // find lowIndex, highIndex, minValue, maxValue and mean for each channel
        for (int i=0; i<3; i++) {
            //find first non-empty bin
            for (int j=0; j<256; j++)
                if (histograms[i][j] >0)
                { lowIndex[i] = j; break;}
            //find last non-empty bin
            highIndex[i] = 0;
            for (int j=255; j>=0; j--)
                if (histograms[i][j] >0)
                { highIndex[i] = j; break;}
            //find max and min counts

            minValue[i] = Integer.MAX_VALUE;  maxValue[i] = 0;
            for (int j=0; j<256; j++) {
                minValue[i] = Math.min(minValue[i],histograms[i][j]);
                maxValue[i] = Math.max(maxValue[i],histograms[i][j]);
                mean[i] += (float) (j*histograms[i][j]);
            }
            mean[i] /= (float) pixelCount;
        }


        //get low index and high index for RGB stack
        lowIndex[3] = Math.min(Math.min(lowIndex[0],lowIndex[1]),lowIndex[2]);
        highIndex[3] = Math.max(Math.max(highIndex[0],highIndex[1]),highIndex[2]);
    }

    //-----------------------------------------------------------
    /** Returns 'true' if all histograms are equal, otherwise false. */
    public boolean isGray(){
        return gray;
    }

    //-----------------------------------------------------------
    /** Returns pixel count. */
    public int getPixelCount(){
        return pixelCount;
    }

    //-----------------------------------------------------------
    /** Returns a gray histogram value count. */
    public int getGrayCount(int index) {
        if(pixelCount>0 && gray && (index >= 0 && index <= 255))
            return histograms[0][index];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a histogram value count. */
    public int getCount(int color, int index) {

        if (pixelCount >= 1 && (color >= 0 && color <= 2)
                && (index >= 0 && index <= 255))
            return histograms[color][index];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a gray minimum histogram value. */
    public int getMinValue() {
        if(pixelCount > 0 && gray)
            return minValue[0];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a minimum histogram value. */
    public int getMinValue(int color) {
        if (pixelCount >= 1 && (color >= 0 && color <= 2))
            return minValue[color];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a gray maximum histogram value. */
    public int getMaxValue() {
        if(pixelCount > 0 && gray)
            return maxValue[0];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a maximum histogram value. */
    public int getMaxValue(int color) {
        if (pixelCount >= 1 && (color >= 0 && color <= 2))
            return maxValue[color];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a gray low histogram index. */
    public int getLowIndex() {
        if(pixelCount > 0 && gray)
            return lowIndex[0];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a low histogram index. */
    public int getLowIndex(int color) {

        return lowIndex[color];
    }

    //-----------------------------------------------------------
    /** Returns a gray high histogram index. */
    public int getHighIndex() {
        if(pixelCount > 0 && gray)
            return highIndex[0];
        else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a high histogram index. */
    public int getHighIndex(int color) {
        return highIndex[color];
    }

    //-----------------------------------------------------------
    /** Returns a gray mean. */
    public float getMean() {
        if(pixelCount > 0 && gray){
            return mean[0];
        } else
            return -1;
    }

    //-----------------------------------------------------------
    /** Returns a mean. */
    public float getMean(int color) {
        if(pixelCount > 0 && (color >= 0 && color <= 2))
            return mean[color];
        else
            return -1;
    }
}
