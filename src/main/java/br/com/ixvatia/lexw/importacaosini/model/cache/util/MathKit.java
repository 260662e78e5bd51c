package br.com.ixvatia.lexw.importacaosini.model.cache.util;

import java.math.BigDecimal;

/**
 * Toolkit com operacoes para matematica.
 */
public final class MathKit {

    private MathKit() {
    }

    // round
    // ----------------------------------------------------------------------------------

    /**
     * Arredonda o valor fornecido, com resultados mais rapidos e menos precisos.<br/>
     * Ou seja, utiliza {@link Math#round(double)}.
     *
     * @param val
     *            O valor fornecido.
     * @param places
     *            Numero de casas depois do ponto para que o valor sera arredondado.
     * @return Value arredondado.
     */
    public static double roundFast(double val, int places) {

        // The sign is removed before rounding so that halves round away from zero on both sides.
        // Example: -2.5 with 0 places gives -3, not the -2 that Math.round gives.
        boolean isNegative = false;
        if (val < 0d) {
            isNegative = true;
            val = -val;
        }

        // places must be between 0 and 18. A negative value makes factor 0 and the result NaN.
        // Above 18 the cast saturates at Long.MAX_VALUE.
        long factor = (long) Math.pow(10.0, places);
        val = val * factor;
        // Rounds the binary product. Example: 1.005 with 2 places gives 100.49999999999999, so the
        // result is 1.0.
        long tmp = Math.round(val);

        val = (double) tmp / (double) factor;

        if (isNegative) {
            return -val;
        }
        return val;
    }

    /**
     * Arredonda o valor fornecido, com resultados mais devagar mas mais precisos.<br/>
     * Ou seja, utiliza {@link BigDecimal} como base do calculo.
     *
     * @param val
     *            O valor fornecido.
     * @param places
     *            Numero de casas depois do ponto para qual o valor sera arredondado.
     * @return Value rounded.
     */
    public static double round(final double val, final int places) {

        // valueOf goes through Double.toString, so 1.005 with 2 places gives 1.01. NaN and
        // infinities throw NumberFormatException. A negative places rounds to tens, hundreds and
        // so on.
        return BigDecimal.valueOf(val)
                .setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // round to long
    // ----------------------------------------------------------------------------------

    /**
     * Arredonda o valor fornecido, com resultados mais rapidos mas menos precisos.
     *
     * Ou seja, utiliza {@link Math#round(double)}.
     * @param val
     *            O valor fornecido.
     * @param places
     *            Numero de casas depois do ponto para qual o valor sera arredondado.
     * @return Value arredondado e truncado para long.
     */
    public static long roundToLongFast(double val, int places) {
        boolean isNegative = false;
        if (val < 0d) {
            isNegative = true;
            val = -val;
        }

        // The result stays scaled by 10^places and is never divided back. Example: 1.236 with 2
        // places gives 124.
        long factor = (long) Math.pow(10.0, places);
        long result = Math.round(val * factor);

        if (isNegative) {
            return -result;
        }
        return result;
    }

    /**
     * Arredonda o valor fornecido; delega para {@link #roundToLongFast(double, int)}.
     *
     * @param val
     *            O valor fornecido.
     * @param places
     *            Numero de casas depois do ponto para qual o valor sera arredondado.
     * @return Value rounded and truncated to long.
     */
    public static long roundToLong(final double val, final int places) {
        return MathKit.roundToLongFast(val, places);
    }

    // ----------------------------------------------------------------------------------
    // D - converters

    public static int checkedInt(final long valChk) {

        // Values above Integer.MAX_VALUE throw IndexOutOfBoundsException.
        if (valChk > Integer.MAX_VALUE) {
            throw new IndexOutOfBoundsException("Value is bigger than Integer.MAX_VALUE.");
        }
        if (valChk < Integer.MIN_VALUE) {
            throw new IndexOutOfBoundsException("Value is smaller than Integer.MIN_VALUE.");
        }
        return (int) valChk;
    }

    public static Integer toInteger(final int val) {

        return new Integer(val);
    }

    // ----------------------------------------------------------------------------------
    // E - optimizations

    /**
     * Divide por 2.
     *
     * @param numb
     *            The number.
     * @return Halves in array. If number is odd [half + 1, half], else [half, half].
     */
    public static int[] divByTwo(int numb) {

        // This is an arithmetic shift, and the two halves always add up to numb. Example: 7 gives
        // [4, 3] and -3 gives [-1, -2].
        int result = numb >> 1;
        int[] valRet;
        if ((numb & 1) == 1) {
            valRet = new int[] { result + 1, result };
        } else {
            valRet = new int[] { result, result };
        }
        return valRet;
    }

    /**
     * Computes the ceiling of totalSize / blockSize.
     * @param totalSize The total size
     * @param blockSize The size of the blocks to be found
     * @return How many blocks are needed to compose the total given size with block given size.
     */
    public static int blocksNeeded(int totalSize, int blockSize) {
        // Ceiling division for positive sizes. Example: 10 and 4 give 13 / 4 = 3. A totalSize of 0
        // gives 0, and a blockSize of 0 throws ArithmeticException.
        return (totalSize - 1 + blockSize) / blockSize;
    }

    /**
     * Returns true if number is power of two.
     * N & (~N + 1) - formula for check if it is power of two (power of two numbers obey (number & -number) == number)
     * @return True if is number is power of two.
     */
    public static boolean isPowerOfTwo(final int numb) {
        // Example: 8 & -8 is 8. This also returns true for 0 and for Integer.MIN_VALUE.
        if ((numb & (-numb)) == numb) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if contains element at least once.
     * @param set - set in which we will be the searching for the element
     * @param element - the element to be found
     * @param len - length for search (i.e.: rem. set's last element index)
     */
    public static boolean contains(int[] set, int element, int len) {

        // Checks indexes len-1 down to 0. A len of 0 or less returns false, and a len above
        // set.length throws ArrayIndexOutOfBoundsException.
        for (int i = len - 1; i >= 0; i--) {
            if (set[i] == element) return true;
        }
        return false;
    }
}
