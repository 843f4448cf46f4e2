/*
 * Implements each IoSession method as a no-op. Object-returning methods give null, boolean ones
 * false, and counters and times 0, except getId, which gives -1; void methods do nothing. An
 * instance can sit in the Connector.session slot, where HeartbeatThread checks for this type and
 * skips its heartbeat write. Callers that use a returned future, config or key set must handle
 * null themselves.
 */
package net;

import java.net.SocketAddress;
import java.util.Set;

import org.apache.mina.common.CloseFuture;
import org.apache.mina.common.IdleStatus;
import org.apache.mina.common.IoFilterChain;
import org.apache.mina.common.IoHandler;
import org.apache.mina.common.IoService;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.IoSessionConfig;
import org.apache.mina.common.ReadFuture;
import org.apache.mina.common.TrafficMask;
import org.apache.mina.common.TransportMetadata;
import org.apache.mina.common.WriteFuture;

public final class NullSession implements IoSession {
	/**
	 * Returns null rather than a CloseFuture, so a caller that awaits the close result gets a
	 * NullPointerException.
	 */
	@Override
	public final CloseFuture close() {
		return null;
	}

	@Override
	public final CloseFuture close(boolean arg0) {
		return null;
	}

	@Override
	public final CloseFuture closeOnFlush() {
		return null;
	}

	/**
	 * Reports no attribute for any key, which matches getAttribute returning null.
	 */
	@Override
	public final boolean containsAttribute(Object arg0) {
		return false;
	}

	@Override
	public final Object getAttachment() {
		return null;
	}

	@Override
	public final Object getAttribute(Object arg0) {
		return null;
	}

	@Override
	public final Object getAttribute(Object arg0, Object arg1) {
		return null;
	}

	/**
	 * Returns null, not an empty set, so iterating the keys needs a null check first.
	 */
	@Override
	public final Set getAttributeKeys() {
		return null;
	}

	@Override
	public final int getBothIdleCount() {
		return 0;
	}

	@Override
	public final CloseFuture getCloseFuture() {
		return null;
	}

	/**
	 * No config, filter chain or handler stands behind this object, so each of these getters
	 * returns null.
	 */
	@Override
	public final IoSessionConfig getConfig() {
		return null;
	}

	@Override
	public final long getCreationTime() {
		return 0;
	}

	@Override
	public final IoFilterChain getFilterChain() {
		return null;
	}

	@Override
	public final IoHandler getHandler() {
		return null;
	}

	/**
	 * -1 is the only value in this class that is not 0, false or null.
	 */
	@Override
	public final long getId() {
		return -1;
	}

	@Override
	public final int getIdleCount(IdleStatus arg0) {
		return 0;
	}

	/**
	 * Idle, I/O, read and write timestamps all read as 0, since nothing ever happens on this
	 * session.
	 */
	@Override
	public final long getLastBothIdleTime() {
		return 0;
	}

	@Override
	public final long getLastIdleTime(IdleStatus arg0) {
		return 0;
	}

	@Override
	public final long getLastIoTime() {
		return 0;
	}

	@Override
	public final long getLastReadTime() {
		return 0;
	}

	@Override
	public final long getLastReaderIdleTime() {
		return 0;
	}

	@Override
	public final long getLastWriteTime() {
		return 0;
	}

	@Override
	public final long getLastWriterIdleTime() {
		return 0;
	}

	@Override
	public final SocketAddress getLocalAddress() {
		return null;
	}

	/**
	 * Byte and message counters and their throughputs stay 0 because nothing is ever read or
	 * written.
	 */
	@Override
	public final long getReadBytes() {
		return 0;
	}

	@Override
	public final double getReadBytesThroughput() {
		return 0;
	}

	@Override
	public final long getReadMessages() {
		return 0;
	}

	@Override
	public final double getReadMessagesThroughput() {
		return 0;
	}

	@Override
	public final int getReaderIdleCount() {
		return 0;
	}

	@Override
	public final SocketAddress getRemoteAddress() {
		return null;
	}

	@Override
	public final long getScheduledWriteBytes() {
		return 0;
	}

	@Override
	public final int getScheduledWriteMessages() {
		return 0;
	}

	@Override
	public final IoService getService() {
		return null;
	}

	@Override
	public final SocketAddress getServiceAddress() {
		return null;
	}

	@Override
	public final TrafficMask getTrafficMask() {
		return null;
	}

	@Override
	public final TransportMetadata getTransportMetadata() {
		return null;
	}

	@Override
	public final int getWriterIdleCount() {
		return 0;
	}

	@Override
	public final long getWrittenBytes() {
		return 0;
	}

	@Override
	public final double getWrittenBytesThroughput() {
		return 0;
	}

	@Override
	public final long getWrittenMessages() {
		return 0;
	}

	@Override
	public final double getWrittenMessagesThroughput() {
		return 0;
	}

	/**
	 * Never closing, connected or idle, so a check of isConnected treats this as a dead session.
	 */
	@Override
	public final boolean isClosing() {
		return false;
	}

	@Override
	public final boolean isConnected() {
		return false;
	}

	@Override
	public final boolean isIdle(IdleStatus arg0) {
		return false;
	}

	/**
	 * No read ever completes, so the returned ReadFuture is null.
	 */
	@Override
	public final ReadFuture read() {
		return null;
	}

	/**
	 * Attribute removal and replacement change nothing and report null or false.
	 */
	@Override
	public final Object removeAttribute(Object arg0) {
		return null;
	}

	@Override
	public final boolean removeAttribute(Object arg0, Object arg1) {
		return false;
	}
	@Override
	public final boolean replaceAttribute(Object arg0, Object arg1, Object arg2) {
		return false;
	}

	/**
	 * Suspend and resume calls, along with setTrafficMask, are accepted and ignored.
	 */
	@Override
	public final void resumeRead() {}

	@Override
	public final void resumeWrite() {}

	/**
	 * Setters store nothing and return null as the previous value.
	 */
	@Override
	public final Object setAttachment(Object arg0) {
		return null;
	}

	@Override
	public final Object setAttribute(Object arg0) {
		return null;
	}

	@Override
	public final Object setAttribute(Object arg0, Object arg1) {
		return null;
	}

	@Override
	public final Object setAttributeIfAbsent(Object arg0) {
		return null;
	}

	@Override
	public final Object setAttributeIfAbsent(Object arg0, Object arg1) {
		return null;
	}

	@Override
	public final void setTrafficMask(TrafficMask arg0) {}

	@Override
	public final void suspendRead() {}

	@Override
	public final void suspendWrite() {}

	/**
	 * Writes drop the message and return null instead of a WriteFuture; HeartbeatThread avoids
	 * calling this, while PacketSender writes to any non-null session.
	 */
	@Override
	public final WriteFuture write(Object arg0) {
		return null;
	}

	@Override
	public final WriteFuture write(Object arg0, SocketAddress arg1) {
		return null;
	}
}
