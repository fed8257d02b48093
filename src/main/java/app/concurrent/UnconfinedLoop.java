package app.concurrent;

public class UnconfinedLoop
extends LoopBase
{
    /**
     * Never cancellable, whatever state LoopBase holds.
     */
    @Override
    public boolean isCancellable() {
        return false;
    }
}
