/*
 * Holds two static stores of billing requests. The first is a first-in, first-out queue of
 * requests waiting for the service connection, read with peekPendingRequest and dropped with
 * removePendingRequest. The second maps the store's request id to the request sent under it. Every
 * method synchronizes on the class, so threads share one consistent view of both stores.
 */
package so.ane.android.googleplay.inapp.billing.manager;

import java.util.HashMap;
import java.util.LinkedList;

import so.ane.android.googleplay.inapp.billing.request.Request;

/**
 * The requests waiting for the billing service's connection, and the requests sent, by the
 * request id the store gave them.
 */
public class RequestManager
{
	private static final LinkedList<Request> mPendingRequests = new LinkedList<Request>();

	private static final HashMap<Long, Request> mSendRequests = new HashMap<Long, Request>();

	public static synchronized void addPendingRequest(Request request)
	{
		mPendingRequests.add(request);
	}

	public static synchronized Request peekPendingRequest()
	{
		return mPendingRequests.peek();
	}

	public static synchronized void removePendingRequest()
	{
		// LinkedList.remove() throws NoSuchElementException on an empty queue, so call this only
		// after peekPendingRequest returned a request.
		mPendingRequests.remove();
	}

	public static synchronized void addSendRequest(long requestId, Request request)
	{
		// A duplicate request id replaces the request stored before it.
		mSendRequests.put(requestId, request);
	}

	public static synchronized Request getSendRequest(long requestId)
	{
		return mSendRequests.get(requestId);
	}

	public static synchronized void removeSendRequest(long requestId)
	{
		mSendRequests.remove(requestId);
	}
}
