/*
 * Process-wide routing table of RouterItem entries, kept in a static list behind a fair read-write
 * lock. add writes under the write lock and skips entries equal to one already present. Lookups
 * and the string dump hold the read lock, so they can run together but wait for writers.
 */
package com.fenvario.icg.sdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Proxy implements Serializable {
	private static List<RouterItem> routerItemList = new ArrayList<>();
	private static ReentrantReadWriteLock mLock = new ReentrantReadWriteLock(
	        true);

	public static void add(RouterItem p) {
		mLock.writeLock().lock();
		try {
			if (!routerItemList.contains(p)) {
				routerItemList.add(p);
			}
		} finally {
			mLock.writeLock().unlock();
		}
	}

	/**
	 * Matches the original destination with a case-insensitive IP comparison. With no match it
	 * returns a fresh item whose new destination equals the old one, without adding it to the
	 * list.
	 */
	public static RouterItem getByOld(String IP, int port) {
		mLock.readLock().lock();
		try {
			for (RouterItem e : routerItemList) {
				if (e.getOldDest_IP().equalsIgnoreCase(IP)
				        && e.getOldDest_Port() == port) {
					return e;
				}
			}
			RouterItem e = new RouterItem();
			e.setOldDest_IP(IP);
			e.setOldDest_Port(port);
			e.setNewDest_IP(IP);
			e.setNewDest_Port(port);
			return e;
		} finally {
			mLock.readLock().unlock();
		}
	}

	public static String getRouterStr() {
		StringBuilder router = new StringBuilder();
		mLock.readLock().lock();
		try {
			for (RouterItem e : routerItemList) {
				if (!TextUtils.isEmpty(e.getReg())) {
					router.append(e.getReg());
					router.append(",");
				}
				router.append(e.getOldDest_IP());

				if (e.getOldDest_Port() != 0) {
					router.append(":");
					router.append(e.getOldDest_Port());
					router.append(",");
					router.append(e.getXhost());
				}
				router.append(",");
				router.append(e.getNewDest_IP());
				router.append(":");
				router.append(e.getNewDest_Port());
				router.append("|");
			}
		} finally {
			mLock.readLock().unlock();
		}
		return router.toString().length() > 0
		        ? router.toString().substring(0, router.toString().length() - 1)
		        : router.toString();
	}

	/**
	 * @return 1代上经过代理 -1代表未经过代理
	 */
	public static int isProxy(String IP, int port) {
		mLock.readLock().lock();
		try {
			for (RouterItem e : routerItemList) {
				if (e.getNewDest_IP().equalsIgnoreCase(IP)
				        && e.getNewDest_Port() == port) {
					return 1;
				}
			}
		} finally {
			mLock.readLock().unlock();
		}
		return -1;
	}
}
