/*
 * Finds this device's IP addresses by walking the network interfaces, with a hand-written parser
 * that decides what counts as a usable IPv4 address.
 */
package com.dalromex;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class LocalAddress {
    /**
     * Returns the m-th (counting from 0) address that is not loopback, wildcard or multicast and
     * whose is_ipv4 verdict equals v4, or null if fewer match or the interfaces cannot be listed.
     * With v4 false, every matched address that is_ipv4 rejects is counted, including dotted ones.
     */
    public static String get_ip(int m, boolean v4) {
        int n = 0;
        java.net.InetAddress inet;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    inet = enumIpAddr.nextElement();
                    if (!inet.isLoopbackAddress() && !inet.isAnyLocalAddress() && !inet.isMulticastAddress()) {
                        String ip = inet.getHostAddress();
                        boolean ipV4 = is_ipv4(ip);
                        if (ipV4 == v4) {
                            if (n == m) {
                                return ip;
                            } else {
                                n++;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean is_ipv4(String s) {
        int[] ip = {0, 0, 0, 0};
        int n = 0;
        int v = 0;
        int l = s.length();
        int c;

        for (int i = 0; i < l; ++i) {
            c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                v = v * 10 + c - '0';
            } else if (c == '.' && n < 3) {
                ip[n] = v;
                n++;
                v = 0;
            } else {
                return false;
            }
        }

        if (n == 3) {
            ip[3] = v;
            n = ip[0];
            if (n > 0 && n < 255 && n != 127) {
                return ip[1] < 255 && ip[2] < 255 && ip[3] > 0 && ip[3] < 255;
            }
        }
        return false;
    }
}
