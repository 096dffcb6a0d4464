/*
 * Converts colour values held in double arrays between RGB and HSV, HSL, CMYK, CMY, YUV, YIQ,
 * YCbCr and base-16 text. Each public conversion has RGB on one side, so going between two other
 * models means chaining through RGB. The many-argument methods do the work, and the short
 * overloads only fix the scales, mostly 255 on the RGB side and 1 or 100 on the other. Nothing is
 * kept between calls, but rgbToCmyk, cmykToRgb, invertChannels and rgbToHexStrings write rescaled
 * numbers back into the array they are given.
 */
package alrinix.gcc.controls.colorpick;

import alrinix.gcc.constants.BaseConverter;

/**
 * Static conversions between colour models on double arrays. Scaled methods divide inputs by
 * sourceScale and multiply outputs by outputScale, while hue stays in degrees. Some methods
 * overwrite the array passed in.
 */
public class ColorConverter
{
    /**
     * Gives one channel of the HSL formula from a hue position that is a fraction of the circle,
     * between the low level v1 and the high level v2. The position is wrapped once into 0..1, so
     * the callers' offsets of plus or minus a third stay usable. The value rises from v1 to v2
     * over the first sixth, holds v2 until one half, falls back to v1 by two thirds and then stays
     * at v1. For example, v1 0, v2 1 and vH 1/12 give 0.5.
     */
    private static double hueToChannel(double v1, double v2, double vH)
    {
        if ( vH < 0d ) vH += 1d;
        if ( vH > 1d ) vH -= 1d;
        if ( vH < ( 1d / 6d ) ) return ( v1 + ( v2 - v1 ) * 6d * vH );
        if ( vH < 0.5d ) return ( v2 );
        if ( vH < ( 2d / 3d ) ) return ( v1 + ( v2 - v1 ) * ( ( 2d / 3d ) - vH ) * 6d );
        return ( v1 );
    }
    public static double[] rgbToHsv(double[] rgb) { return rgbToHsv(rgb, 255, 1); }
    /**
     * Hue is in degrees; saturation and lightness are divided by sourceScale, and output channels
     * are multiplied by outputScale. Zero saturation gives a gray equal to l.
     */
    public static double[] hslToRgb(double[] hslData, double sourceScale, double outputScale)
    {
        double h = hslData[0] / 360f;
        double s = hslData[1] / sourceScale;
        double l = hslData[2] / sourceScale;
        double r, g, b;
        if (s == 0)
        {
            r = g = b = l;
        }
        else
        {
            double one3rd = 1d / 3d;
            // q is the high level and p = 2l - q is the low level; for pure red (h 0, s 1, l 0.5),
            // q is 1 and p is 0.
            double var_q = l < 0.5 ? l * ( 1d + s ) : ( l + s ) - ( s * l );
            double var_p = 2d * l - var_q;
            // The three channels sample the same curve a third apart. For that red, r =
            // hueToChannel(0, 1, 1/3) = 1, g at 0 gives 0, and b at -1/3 wraps to 2/3 and gives 0,
            // so the default overload returns 255, 0, 0.
            r = hueToChannel( var_p, var_q, h + one3rd );
            g = hueToChannel( var_p, var_q, h );
            b = hueToChannel( var_p, var_q, h - one3rd );
        }
        return new double[] { r * outputScale, g * outputScale, b * outputScale };
    }
    /**
     * Rescales the caller's RGB array to 0..255 in place and takes each ink as 255 minus its
     * channel, with the smallest ink as black K. The other inks become their share of what black
     * leaves, and every entry is then divided by 255 and multiplied by outputScale. Pure red 255,
     * 0, 0 gives C 0, M 1, Y 1, K 0 with the default overload.
     */
    public static double[] rgbToCmyk(double[] rgb, int sourceScale, double outputScale)
    {
        double[] cmyk = new double[4];
        rgb[0] = rgb[0] * ( 255d / sourceScale );
        rgb[1] = rgb[1] * ( 255d / sourceScale );
        rgb[2] = rgb[2] * ( 255d / sourceScale );
        cmyk[0] = 255 - rgb[0];
        cmyk[1] = 255 - rgb[1];
        cmyk[2] = 255 - rgb[2];
        cmyk[3] = Math.min(Math.min(cmyk[0], cmyk[1]), cmyk[2]);
        // For black, K is 255 and the divisor 255 - K below would be zero, so the inks are set to
        // 0 and only K remains; this ends as 0, 0, 0, 1 at the default scale.
        if ( cmyk[3] == 255 )
        {
            cmyk[0] = cmyk[1] = cmyk[2] = 0;
        }
        else
        {
            cmyk[0] = ( cmyk[0] - cmyk[3] ) / ( 255 - cmyk[3] ) * 255;
            cmyk[1] = ( cmyk[1] - cmyk[3] ) / ( 255 - cmyk[3] ) * 255;
            cmyk[2] = ( cmyk[2] - cmyk[3] ) / ( 255 - cmyk[3] ) * 255;
        }
        for(int a = 0; a < 4; a++)
            cmyk[a] = cmyk[a] * outputScale / 255f;
        return cmyk;
    }
    /**
     * Hue comes out in degrees 0..<360; saturation and value are multiplied by outputScale. Equal
     * channels give hue 0, and black also gives saturation 0.
     */
    public static double[] rgbToHsv(double[] rgb, int sourceScale, int outputScale)
    {
        double[] hsv = new double[3];

        double r = rgb[0] / sourceScale;
        double g = rgb[1] / sourceScale;
        double b = rgb[2] / sourceScale;

        double min = Math.min(Math.min(r, g), b);
        double max = Math.max(Math.max(r, g), b);

        // Hue comes from whichever channel is largest, with sector offsets 0, 2 and 4 for red,
        // green and blue, times 60 degrees; pure green 0, 255, 0 gives 60 * (0 + 2) = 120.
        if(max == min)
        {
            hsv[0] = 0;
        }
        else if(max == r)
        {
            hsv[0] = (60d * ((g - b) / (max - min) + 0));
        }
        else if(max == g)
        {
            hsv[0] = (60d * ((b - r) / (max - min) + 2));
        }
        else if(max == b)
        {
            hsv[0] = (60d * ((r - g) / (max - min) + 4));
        }
        // Only the red branch can go negative, when blue exceeds green; 255, 0, 51 gives -12,
        // which becomes 348.
        if(hsv[0] < 0)
            hsv[0] = hsv[0] + 360;

        if(max == 0)
            hsv[1] = 0;
        else
            hsv[1] = (max - min) / max * outputScale;
        hsv[2] = max * outputScale;
        return hsv;
    }
    /**
     * Turns each channel into base-16 text through BaseConverter. The factor is the integer
     * division of 255 by sourceScale, so with 255 it is 1 and the channel values stay as they are;
     * the results are written back into the caller's array.
     */
    public static String[] rgbToHexStrings(double[] rgb, int sourceScale) throws Exception
    {
        float factor = 255 / sourceScale;
        rgb[0] = rgb[0] * Math.round(factor);
        rgb[1] = rgb[1] * Math.round(factor);
        rgb[2] = rgb[2] * Math.round(factor);
        // Math.round returns a long, and Double.toString of it yields text with a fractional part,
        // such as 255.0, which is what BaseConverter receives.
        String[] hex = new String[]{
                BaseConverter.convertBase(Double.toString(Math.round(rgb[0])), 10, 16),
                BaseConverter.convertBase(Double.toString(Math.round(rgb[1])), 10, 16),
                BaseConverter.convertBase(Double.toString(Math.round(rgb[2])), 10, 16)
        };

        for(int a = 0; a < 3;a++)
        {
            // Everything from the first dot of BaseConverter's result onward is dropped, and a
            // one-character result gets a leading zero, so each entry is at least two characters.
            hex[a] = hex[a].split("\\.")[0];
            if(hex[a].length() == 1)
                hex[a] = "0" + hex[a];
        }
        return hex;
    }
    public static double[] hsvToRgb(double[] hsv) { return hsvToRgb(hsv, 1, 255); }
    /**
     * Inverts the first three channels in place and returns the same array. With sourceScale 100
     * and outputScale 255, 40 becomes 102, then 153, and stays 153.
     */
    public static double[] invertChannels(double[] data, double sourceScale, double outputScale)
    {
        for(int a = 0; a < 3; a++)
        {
            // Each value is moved to 0..255 first, so the inversion always subtracts from 255
            // whatever the two scales are.
            data[a] *= 255 / sourceScale;
            data[a] = 255 - data[a];
            data[a] *= outputScale / 255;
        }
        return data;
    }
    /**
     * Rescales all four entries of the caller's array to 0..255 in place, then rebuilds each
     * channel as 255 minus (its ink spread over what black leaves, plus black). With the default
     * overload, percent input 0, 100, 100, 0 gives 255, 0, 0, and K 100 gives 0, 0, 0 whatever the
     * other inks are.
     */
    public static double[] cmykToRgb(double[] cmyk, int sourceScale, double outputScale)
    {
        double[] rgb = new double[3];
        for(int a = 0; a < 4; a++)
            cmyk[a] = cmyk[a] * 255 / sourceScale;
        // Math.min caps the combined ink at 255, so a sum above 255 gives a channel of 0 rather
        // than a negative one.
        rgb[0] = 255 - Math.min(255, ( cmyk[0] / 255 * ( 255 - cmyk[3] ) + cmyk[3] ));
        rgb[1] = 255 - Math.min(255, ( cmyk[1] / 255 * ( 255 - cmyk[3] ) + cmyk[3] ));
        rgb[2] = 255 - Math.min(255, ( cmyk[2] / 255 * ( 255 - cmyk[3] ) + cmyk[3] ));
        for(int a = 0; a < 3; a++)
            rgb[a] *= outputScale / 255;
        return rgb;
    }
    /**
     * Splits the hue into a 60-degree sector, hue1, and a position x inside it. It then builds the
     * levels a sector needs: v, the floor v(1 - s), one level that falls from v to the floor as x
     * grows, and one that rises from the floor to v.
     */
    public static double[] hsvToRgb(double[] hsv, int sourceScale, int outputScale)
    {
        double[] rgb = new double[3];

        double h = hsv[0];
        double s = hsv[1] / sourceScale;
        double v = hsv[2] / sourceScale;

        double hue = h / 60f;
        double chroma = s;
        double hue1 = Math.floor(hue);

        // fractional part of the hue sector
        double x = hue - hue1;
        double lowest = (v) * (1 - chroma);
        double secondHighest = (v) * (1 - chroma * x);
        double secondLowest = (v) * (1 - chroma * (1 - x));

        // Each sector decides which channel gets which level. h 90, s 1, v 1 gives sector 1 with x
        // 0.5, so red is 0.5, green 1 and blue 0, which the default overload returns as 127.5,
        // 255, 0. Sector 6 repeats sector 0, so h of exactly 360 still gives red. A hue below 0,
        // or 420 and above, falls to default and returns 0, 0, 0.
        switch((int)hue1)
        {
            case 0:
                rgb[0] = (v);
                rgb[1] = (secondLowest);
                rgb[2] = (lowest);
                break;
            case 1:
                rgb[0] = (secondHighest);
                rgb[1] = (v);
                rgb[2] = (lowest);
                break;
            case 2:
                rgb[0] = (lowest);
                rgb[1] = (v);
                rgb[2] = (secondLowest);
                break;
            case 3:
                rgb[0] = (lowest);
                rgb[1] = (secondHighest);
                rgb[2] = (v);
                break;
            case 4:
                rgb[0] = (secondLowest);
                rgb[1] = (lowest);
                rgb[2] = (v);
                break;
            case 5:
                rgb[0] = (v);
                rgb[1] = (lowest);
                rgb[2] = (secondHighest);
                break;
            case 6:
                rgb[0] = (v);
                rgb[1] = (secondLowest);
                rgb[2] = (lowest);
                break;
            default:
                break;
        }
        rgb[0] *= outputScale;
        rgb[1] *= outputScale;
        rgb[2] *= outputScale;
        return rgb;
    }
    public static double[] hslToRgb(double[] hslData) { return hslToRgb(hslData, 1.0, 255.0); }
    /**
     * Lightness is the midpoint of the largest and smallest channel. Saturation divides their
     * spread by max + min when l is at most 0.5, and by 2 - max - min above that. For 255, 0, 0
     * this gives l 0.5, s 1 and hue 0, and grays skip the block and keep h and s at 0.
     */
    public static double[] rgbToHsl(double[] rgbData, int sourceScale, int outputScale)
    {
        double r = rgbData[0] / sourceScale;
        double g = rgbData[1] / sourceScale;
        double b = rgbData[2] / sourceScale;

        double min = Math.min(Math.min(r, g), b);
        double max = Math.max(Math.max(r, g), b);

        double l = (min + max) / 2d;
        double s = 0, h = 0;

        if (min != max)
        {
            double d = max - min;
            s = l > 0.5 ? d / (2d - max - min) : d / (max + min);

            // Hue is first counted in sixths of the circle, and adding 6 when blue exceeds green
            // keeps the red case non-negative. So 255, 0, 51 gives 5.8 sixths and finally 348
            // degrees, the same as rgbToHsv.
            if (max == r)
                h = (g - b) / d + ((g < b) ? 6 : 0);
            else if (max == g)
                h = (b - r) / d + 2d;
            else if (max == b)
                h = (r - g) / d + 4d;
            h /= 6d;
        }

        return new double[] {h * 360f, s * outputScale, l * outputScale };
    }
    public static double[] rgbToHsl(double[] rgbData) { return rgbToHsl(rgbData, 255, 1); }
    /**
     * The luma weights sum to 1 and the U and V rows sum to about 0, so white 255, 255, 255 at the
     * default scales gives Y 1 with U and V near 0.
     */
    public static double[] rgbToYuv(double[] rgb, int sourceScale, int outputScale)
    {
        double[] yuv = new double[3];

        double r = rgb[0] / sourceScale;
        double g = rgb[1] / sourceScale;
        double b = rgb[2] / sourceScale;

        yuv[0] = (  ( 0.299 * r ) + ( 0.587 * g ) + ( 0.114 * b ) ) * outputScale;   // Y   - Luma
        yuv[1] = ( -( 0.14713 * r ) - ( 0.28886 * g ) + ( 0.436 * b ) ) * outputScale; // U C - Blue Chroma
        yuv[2] = (  ( 0.615 * r ) - ( 0.51499 * g ) - ( 0.10001 * b ) ) * outputScale; // V C - Red Chroma

        return yuv;
    }
    /**
     * Y feeds every channel, V adds only to red and green, and U only to green and blue; the
     * one-argument overload divides by 100, so Y 100 with zero U and V gives 255, 255, 255.
     */
    public static double[] yuvToRgb(double[] yuv, int sourceScale, int outputScale)
    {
        double[] rgb = new double[3];

        double y = yuv[0] / sourceScale;
        double u = yuv[1] / sourceScale;
        double v = yuv[2] / sourceScale;

        rgb[0] = ( y + ( 1.13983 * v ) ) * outputScale;
        rgb[1] = ( y - ( 0.39465 * u ) - ( 0.58060 * v ) ) * outputScale;
        rgb[2] = ( y + ( 2.03211 * u ) ) * outputScale;

        return rgb;
    }
    public static String[] rgbToHex(double[] rgb) throws Exception { return rgbToHexStrings(rgb, 255); }
    public static double[] rgbToYuv(double[] rgb) { return rgbToYuv(rgb, 255, 1); }
    /**
     * Output stays unscaled (Y 0..1, Cb and Cr -0.5..0.5) unless outputScale is exactly 255. That
     * maps Y to 16..235 and Cb and Cr to 16..240, so white gives Y 235. The default overload
     * passes 100, so its output stays unscaled.
     */
    public static double[] rgbToYcbcr(double[] rgb, int sourceScale, int outputScale)
    {
        double[] ycbcr = new double[3];

        double r = rgb[0] / sourceScale;
        double g = rgb[1] / sourceScale;
        double b = rgb[2] / sourceScale;

        // The Cb and Cr weights each sum to exactly 0, so any gray has Cb and Cr 0 before the 128
        // offset is added.
        ycbcr[0] =   ( 0.299000 * r ) + ( 0.587000 * g ) + ( 0.114000 * b );  // Luminance
        ycbcr[1] = (  ( -0.168736 * r ) - ( 0.331264 * g ) + ( 0.500000 * b ) );   // Cb
        ycbcr[2] = (  ( 0.500000 * r ) - ( 0.418688 * g ) - ( 0.081312 * b ) ); // Cr

        if(outputScale == 255)
        {
            ycbcr[0] = ycbcr[ 0 ] *  219 + 16;
            ycbcr[ 1 ] = ycbcr[ 1 ] *  224 + 128;
            ycbcr[ 2 ] = ycbcr[ 2 ] *  224 + 128;
        }
        return ycbcr;
    }
    public static double[] yuvToRgb(double[] yuv) { return yuvToRgb(yuv, 100, 255); }
    /**
     * A sourceScale of 255 means studio-range input, with Y starting at 16 and chroma centred on
     * 128; any other value takes fractional input as is. Output is 0..1 unless outputScale is 255.
     */
    public static double[] ycbcrToRgb(double[] ycbcr, int sourceScale, int outputScale)
    {
        double[] rgb = new double[3];

        double y  = ycbcr[0];
        double cb = ycbcr[1];
        double cr = ycbcr[2];

        // Studio input 235, 128, 128 becomes y 1 with zero chroma, which gives white: 1, 1, 1, or
        // 255 each when outputScale is 255.
        if(sourceScale == 255)
        {
            y  = ( y - 16 ) / 219;
            cb = ( cb - 128 ) / 224;
            cr = ( cr - 128 ) / 224;
        }

        rgb[0] = y * 1               + cr * 1.402000;
        rgb[1] = y * 1 - cb * 0.344136 + cr * -0.714136;
        rgb[2] = y * 1 + cb * 1.772;

        if(outputScale == 255)
        {
            rgb[0] *= 255;
            rgb[1] *= 255;
            rgb[2] *= 255;
        }

        return rgb;
    }
    public static double[] rgbToYcbcr(double[] rgb) { return rgbToYcbcr(rgb, 255, 100); }
    /**
     * Uses the same weights as rgbToYcbcr, but outputScale is never read, so the results stay
     * fractional; red 255, 0, 0 gives 0.299, -0.168736, 0.5.
     */
    public static double[] rgbToYcbcrUnscaled(double[] rgb, int sourceScale, int outputScale)
    {
        double[] ycbcr = new double[3];

        double r = rgb[0] / sourceScale;
        double g = rgb[1] / sourceScale;
        double b = rgb[2] / sourceScale;

        ycbcr[0] =   ( 0.299000 * r ) + ( 0.587000 * g ) + ( 0.114000 * b );  // Luminance
        ycbcr[1] = (  ( -0.168736 * r ) - ( 0.331264 * g ) + ( 0.500000 * b ) );   // Cb
        ycbcr[2] = (  ( 0.500000 * r ) - ( 0.418688 * g ) - ( 0.081312 * b ) ); // Cr

        return ycbcr;
    }
    public static double[] ycbcrToRgb(double[] ycbcr) { return ycbcrToRgb(ycbcr, 100, 255); }
    /**
     * Takes the input as fractional whatever sourceScale is, and scales to 0..255 only when
     * outputScale is exactly 255.
     */
    public static double[] ycbcrToRgbUnscaled(double[] ycbcr, int sourceScale, int outputScale)
    {
        double[] rgb = new double[3];

        double y  = ycbcr[0];
        double cb = ycbcr[1];
        double cr = ycbcr[2];

        rgb[0] = y * 1               + cr * 1.402000;
        rgb[1] = y * 1 - cb * 0.344136 + cr * -0.714136;
        rgb[2] = y * 1 + cb * 1.772;

        if(outputScale == 255)
        {
            rgb[0] *= 255;
            rgb[1] *= 255;
            rgb[2] *= 255;
        }

        return rgb;
    }
    public static double[] rgbToYcbcrUnscaled(double[] rgb) { return rgbToYcbcrUnscaled(rgb, 255, 100); }
    public static double[] rgbToYiq(double[] rgb, int sourceScale, int outputScale)
    {
        double[] yiq = new double[3];

        double r = rgb[0] / sourceScale;
        double g = rgb[1] / sourceScale;
        double b = rgb[2] / sourceScale;

        yiq[0] = (  ( 0.299 * r ) + ( 0.587 * g ) + ( 0.114 * b ) ) * outputScale;
        yiq[1] = (  ( 0.595716 * r ) - ( 0.274453 * g ) - ( 0.321263 * b ) ) * outputScale;
        yiq[2] = (  ( 0.211456 * r ) - ( 0.522591 * g ) + ( 0.311135 * b ) ) * outputScale;

        return yiq;
    }
    public static double[] ycbcrToRgbUnscaled(double[] ycbcr) { return ycbcrToRgbUnscaled(ycbcr, 100, 255); }
    public static double[] yiqToRgb(double[] yiq, int sourceScale, int outputScale)
    {
        double[] rgb = new double[3];

        double y = yiq[0] / sourceScale;
        double i = yiq[1] / sourceScale;
        double q = yiq[2] / sourceScale;

        rgb[0] = (  ( y * 1 + i * 0.956300 + q * 0.621000 ) ) * outputScale;
        rgb[1] = (  ( y * 1 - i * 0.272100 - q * 0.647400 ) ) * outputScale;
        rgb[2] = (  ( y * 1 - i * 1.107   + q * 1.704600 ) ) * outputScale;

        return rgb;
    }
    public static double[] rgbToYiqDefault(double[] rgb) { return rgbToYiq(rgb, 255, 1); }
    public static double[] yiqToRgbDefault(double[] yiq) { return yiqToRgb(yiq, 100, 255); }
    public static double[] rgbToCmyk(double[] rgb) { return rgbToCmyk(rgb, 255, 1.0); }
    public static double[] cmykToRgb(double[] cmyk) { return cmykToRgb(cmyk, 100, 255.0); }
    /**
     * CMY is plain inversion from 0..255 RGB to 0..1 inks, written into the given array; 255, 0, 0
     * becomes 0, 1, 1.
     */
    public static double[] rgbToCmy(double[] data) { return invertChannels(data, 255.0, 1.0); }
    public static double[] cmyToRgb(double[] data) { return invertChannels(data, 100.0, 255.0); }
}
