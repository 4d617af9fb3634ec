/*
 * Wraps one connected Netty channel, forwards results to a registered listener and checks that the
 * channel is still alive. checkConnectionState writes "ACK\n" to the channel and blocks the caller
 * until ackNotify reports a reply or the timeout passes. The check and ackNotify coordinate
 * through the volatile isACKSent and isACKCame flags and the shared mACKLock monitor. A helper
 * thread also notifies the lock after the timeout so that the waiting caller is released.
 */
package com.zenmevik.commonlibrary;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.interfaces.BaseClientInterface;
import com.zenmevik.core.models.BaseRequestContainerModel;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

public class BaseClient implements BaseClientInterface
{

    private Object                     mACKLock;
    private String                     id;
    private ChannelHandlerContext      context;
    private OnClientResultListener     mOnResultListener;
    private OnConnectionStateListener  mConnectionStateListener;
    /**
     * True only while a check is waiting for a reply; ackNotify ignores replies when it is false.
     */
    private volatile boolean           isACKSent;
    private volatile boolean           isACKCame;
    /**
     * Timeout in milliseconds, 10000 by default; each check raises values below 1000 to 1000.
     */
    private int                        mACKTimout;


    public void setACKTimeout(int ackTimeout)
    {
        mACKTimout = ackTimeout;
    }
    
    public int getACKTimeout()
    {
        return mACKTimout;
    }
    

    /**
     * Acts only while a check is pending, so an unexpected ACK does not mark the next check as
     * answered in advance.
     */
    public void ackNotify()
    {
        if (isACKSent)
        {
            isACKSent = false;
            isACKCame = true;
            synchronized (mACKLock)
            {
                mACKLock.notifyAll();
            }
        }
    }

    public String getId()
    {
        return id;
    }

    public ChannelHandlerContext getContext()
    {
        return context;
    }

    public BaseClient(String id, ChannelHandlerContext context)
    {
        mACKLock = new Object();
        isACKSent = false;
        isACKCame = false;
        mACKTimout = 10000;

        this.id = id;
        this.context = context;
        mConnectionStateListener = new OnConnectionStateListener()
        {

            @Override
            public ConnectionState OnConnectionState(ChannelHandlerContext context)
            {
                // Cleared before the ACK is sent so that a reply from an earlier check cannot
                // count for this one.
                isACKCame = false;
                // Wakes the waiting caller once the ACK timeout has elapsed
                new Thread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        try
                        {
                            // The clamp is written back to the field, so a timeout of 500 becomes
                            // 1000 for this check and all later ones.
                            if(mACKTimout < 1000)mACKTimout = 1000;
                            Logger.i("ACK_TIMEOUT_THREAD", "Sleep " + mACKTimout/1000 + " second(s)..." );
                            Thread.sleep(mACKTimout);
                        } catch (InterruptedException e)
                        {
                            Logger.e("Error:"+e);
                        }
                        synchronized (mACKLock)
                        {
                            mACKLock.notifyAll();
                        }
                    }
                }).start();
                // Set before the write so that a reply arriving straight after the flush is
                // accepted by ackNotify.
                isACKSent = true;
                String response = "ACK\n";
                ByteBuf buff = context.alloc().buffer();
                buff.writeBytes(response.getBytes());
                context.writeAndFlush(buff);

                synchronized (mACKLock)
                {
                    try
                    {
                        // The loop re-checks the flag because wait can return early, for example
                        // through a spurious wakeup. With a timeout of 10000 and a wakeup after
                        // 4000 ms without a reply, the loop waits again for the remaining 6000 ms.
                        long remaining = Math.max(mACKTimout, 1000);
                        long deadline = System.currentTimeMillis() + remaining;
                        while (!isACKCame && remaining > 0)
                        {
                            mACKLock.wait(remaining);
                            remaining = deadline - System.currentTimeMillis();
                        }
                    } catch (InterruptedException e)
                    {
                        Logger.e("Error:"+e);
                    }
                }
                // Both flags are reset on either outcome so that the next check starts from a
                // clean state.
                if (isACKCame)
                {
                    isACKSent = false;
                    isACKCame = false;
                    return ConnectionState.CONNECTION_ALIVE;
                } else
                {
                    isACKSent = false;
                    isACKCame = false;
                    return ConnectionState.CONNECTION_NON_RESPONSIVE;
                }

            }
        };

    }

    @Override
    public void setOnClientResultListener(OnClientResultListener listener)
    {
        mOnResultListener = listener;
    }

    @Override
    public final <T> void OnResult(BaseRequestContainerModel<T> data)
    {
        if (mOnResultListener != null)
        {
            mOnResultListener.OnResult(data, context);
        }
    }

    @Override
    public ConnectionState checkConnectionState()
    {

        if (mConnectionStateListener != null)
        {
            return mConnectionStateListener.OnConnectionState(context);
        }
        // Reached only when no state listener is set; the constructor always sets one.
        return ConnectionState.CONNECTION_STATE_ISNOT_MONITORED;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BaseClient)
        {
            BaseClient c = (BaseClient) obj;
            // Two clients are equal when their contexts have the same hashCode, whatever their
            // ids.
            return (this.context.hashCode() == c.context.hashCode());
        } else return false;
    }

}
