/*
 * Iterator that, when the subclass's doHasNext() runs dry, calls doRestart() and carries on, for a
 * configured number of passes. restart() resets the pass counter loops from originalLoops, while
 * restart(int) sets a one-off count and leaves originalLoops unchanged.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.collections;

import br.com.ixvatia.lexw.importacaosini.model.util.Restartable;

import java.util.Iterator;

/**
 * Iterador que recomeca do inicio um numero configuravel de vezes (zero = sem limite).
 */
public abstract class AbstractLoopingIterator implements Iterator, Restartable {

    private transient int loops;
    private int originalLoops;

    protected AbstractLoopingIterator() {
        this(0);
    }

    /**
     * @param loopsNovo
     */
    protected AbstractLoopingIterator(final int loopsNovo) {
        this.setOriginalLoops(loopsNovo);
    }

    public final int getOriginalLoops() {
        return originalLoops;
    }

    /**
     * @param originalLoopsNovo
     */
    public final void setOriginalLoops(final int originalLoopsNovo) {
        this.originalLoops = originalLoopsNovo;
        this.loops = originalLoopsNovo;
    }

    protected abstract boolean doHasNext();

    protected abstract void doRestart();

    public abstract boolean eol();

    public final boolean eolAuto() {
        return !doHasNext();
    }

    /* (non-Javadoc)
     * @see br.com.ixvatia.lexw.importacaosini.model.util.Restartable#restart()
     */
    public final void restart() {
        restart(originalLoops);
    }

    public final void restart(final int loopsNovo) {
        this.loops = loopsNovo;
        doRestart();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public final boolean hasNext() {
        // loops counts the passes left. With 2, the first pass ends, loops drops to 1 and the data
        // restarts; after the second pass loops becomes -1, and hasNext() stays false until
        // restart(). With 0 it restarts every time; on empty data this returns false but tries
        // again on the next call.
        if (loops == -1) {
            return false;
        }
        if (doHasNext()) {
            return true;
        }
        if (loops > 1) {
            loops--;
        } else if (loops == 1) {
            loops = -1;
            return false;
        }
        doRestart();
        return doHasNext();
    }
}
