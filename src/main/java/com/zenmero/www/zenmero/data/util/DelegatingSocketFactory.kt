/*
 * Wraps another socket factory so that every socket it hands out first passes through a subclass
 * hook. Each createSocket overload forwards its arguments unchanged to the delegate and then calls
 * configureSocket on the result. It returns the delegate's socket itself, not the hook's return
 * value.
 */
package com.zenmero.www.zenmero.data.util

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import javax.net.SocketFactory

abstract class DelegatingSocketFactory(private val delegate: SocketFactory) : SocketFactory() {

    /**
     * Subclass hook run once on every newly created socket; a SocketException thrown here
     * propagates out of the createSocket call that triggered it.
     */
    @Throws(SocketException::class)
    protected abstract fun configureSocket(socket: Socket): Socket

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        // The no-argument overload yields an unconnected socket, so here configuration happens
        // before any connect.
        val socket = delegate.createSocket()
        configureSocket(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        // Sockets from the host/port overloads are already connected by the delegate, so the hook
        // runs after the connection is made.
        val socket = delegate.createSocket(host, port)
        configureSocket(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = delegate.createSocket(host, port, localAddress, localPort)
        configureSocket(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = delegate.createSocket(host, port)
        configureSocket(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = delegate.createSocket(host, port, localAddress, localPort)
        configureSocket(socket)
        return socket
    }
}
