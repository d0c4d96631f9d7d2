/*
 * Checked exception the requests throw on a 5xx reply, so that BaseRequest retries.
 */
package com.purplebrain.giftiz.sdk.request;

public final class RequestException extends Exception
{
	private static final long serialVersionUID = 1L;

	public RequestException(String message)
	{
		super(message);
	}
}
