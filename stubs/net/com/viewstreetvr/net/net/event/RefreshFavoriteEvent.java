/* Stand-in for the backend client's event: the favourites changed. */
package com.viewstreetvr.net.net.event;

public class RefreshFavoriteEvent {
}
