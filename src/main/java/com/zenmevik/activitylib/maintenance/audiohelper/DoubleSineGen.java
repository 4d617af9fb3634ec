package com.zenmevik.activitylib.maintenance.audiohelper;

/**
 * Digital sine generator for double buffers.
 */
public class DoubleSineGen
{
    private double fs; // sampling frequency
    private double newer, older; // the last two output samples
    private double coeff; // coefficient
    private double amp; // amplitude

    /**
     * Creates an instance of sine generator.
     * @param f - sine frequency
     * @param fs - sampling frequency
     * @param a - desired amplitude
     */
    public DoubleSineGen(double f, double fs, double a)
    {
        this.fs = fs;
        this.amp = a;

        double omega = 2. * Math.PI * f / fs; // the normalized angular frequency

        older = 0.;
        // cos(pi/2 + omega) equals -sin(omega), so with older = 0 the output runs 0,
        // -a·sin(omega), -a·sin(2·omega), and so on.
        newer = a * Math.cos(Math.PI / 2 + omega);

        // Recurrence y[n] = 2cos(omega)·y[n-1] - y[n-2]. For example, f = 1000 and fs = 48000 give
        // omega ≈ 0.1309 and coeff ≈ 1.9829.
        coeff = 2. * Math.cos(omega);
    }

    /**
     * Changes the sine generator frequency.
     * @param f - new frequency of the sine generator.
     */
    public void setF(double f)
    {
        double omega = 2. * Math.PI * f / fs;

        coeff = getK(f);

        // restore the phase to continue with the changed frequency:
        double c = amp == 0. ? 0. : older / amp;
        double theta = Math.acos(Math.max(-1., Math.min(1., c)));
        if ((newer - older) * amp > 0) // the wave is rising, so the phase is in the second half of the period
            theta = 2 * Math.PI - theta;

        older = amp * Math.cos(theta);
        newer = amp * Math.cos(omega + theta);
    }

    /**
     * Computes the generator coefficient for a frequency
     * @param f - frequency
     * @return generator coefficient for the given frequency
     */
    private double getK(double f)
    {
        return 2. * Math.cos(2. * Math.PI * f / fs);
    }

    /**
     * Calculates samples for a given sine wave and puts them in provided array.
     * @param samples - array to write samples to
     * @param start - position in array (inclusive)
     * @param count - position in array (exclusive)
     */
    public void getSamples(double[] samples, int start, int count)
    {
        // count is an end index, not a length. Each pass writes two samples, so (count - start)
        // must be even, or the last pass writes samples[count]. State carries over, so consecutive
        // calls continue the wave.
        for (int cnt = start; cnt < count; cnt += 2) {
            samples[cnt] = older = coeff * newer - older;
            samples[cnt + 1] = newer = coeff * older - newer;
        }
    }

    /**
    * Same as getSamples(double[] samples, int start, int count)
    * but it does the whole array
    * @param samples
    */
    public void getSamples(double[] samples)
    {
        getSamples(samples, 0, samples.length);
    }

    /**
     * Calculates samples for a given sine wave and adds them to the values stored in the array
     * @param samples - provided array
     * @param start - starting position
     * @param count - end position
     */
    public void addSamples(double[] samples, int start, int count)
    {
        for (int cnt = start; cnt < count; cnt += 2) {
            samples[cnt] += older = coeff * newer - older;
            samples[cnt + 1] += newer = coeff * older - newer;
        }
    }

    /**
     * Adds samples to the whole array
     * @param samples
     */
    public void addSamples(double[] samples)
    {
        addSamples(samples, 0, samples.length);
    }

    /**
     * @return Current sampling frequency
     */
    public double getFs()
    {
        return fs;
    }
}
