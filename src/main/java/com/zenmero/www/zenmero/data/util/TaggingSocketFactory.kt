package com.zenmero.www.zenmero.data.util

import android.net.TrafficStats
import java.net.Socket
import java.net.SocketException
import javax.net.SocketFactory

class TaggingSocketFactory(delegate: SocketFactory) : DelegatingSocketFactory(delegate) {
    @Throws(SocketException::class)
    override fun configureSocket(socket: Socket): Socket {
        // Attribute this thread's and socket's traffic to a fixed stats tag.
        TrafficStats.setThreadStatsTag(1350813)
        // tagSocket applies the current thread's tag, so the thread tag has to be set first.
        TrafficStats.tagSocket(socket)
        return socket
    }
}
