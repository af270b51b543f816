/*
 * Runs Test.main and Test.main1 on a background thread, passing a loopback UDP socket's host and
 * port, and passes when the first datagram received contains both expected names.
 */
package org.valdebex.test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import static org.junit.Assert.assertTrue;

public class TestTest {
    interface Job {
        void run(String[] args) throws InterruptedException;
    }

    static void assertSendsSpan(Job job) throws Exception {
        try (DatagramSocket agent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // With no datagram within ten seconds, receive throws and the test fails instead of
            // hanging.
            agent.setSoTimeout(10000);
            String[] args = {"localhost", String.valueOf(agent.getLocalPort())};
            Thread thread = new Thread(() -> {
                try {
                    job.run(args);
                } catch (InterruptedException e) {
                }
            });
            // A daemon job left running cannot keep the JVM alive.
            thread.setDaemon(true);
            thread.start();
            DatagramPacket packet = new DatagramPacket(new byte[65000], 65000);
            agent.receive(packet);
            // ISO-8859-1 maps each byte to one char, so binary bytes decode and ASCII names stay
            // findable.
            String data = new String(packet.getData(), 0, packet.getLength(), "ISO-8859-1");
            assertTrue(data, data.contains("test-service") && data.contains("span-test"));
        }
    }

    @org.junit.Test
    public void mainSendsSpan() throws Exception {
        assertSendsSpan(Test::main);
    }

    @org.junit.Test
    public void main1SendsSpan() throws Exception {
        assertSendsSpan(Test::main1);
    }
}
