/*
 * Sends one test span through a Jaeger tracer to an agent whose host and port come from the first
 * two command-line arguments. The two entry points build the tracer in different ways: one through
 * Configuration, the other by wiring a UDP sender, remote reporter and sampler by hand. Each holds
 * a span open for about one second and then finishes it.
 */
package org.valdebex.test;

import com.uber.jaeger.Configuration;
import com.uber.jaeger.metrics.Metrics;
import com.uber.jaeger.metrics.NullStatsReporter;
import com.uber.jaeger.metrics.StatsFactoryImpl;
import com.uber.jaeger.reporters.RemoteReporter;
import com.uber.jaeger.reporters.Reporter;
import com.uber.jaeger.samplers.ProbabilisticSampler;
import com.uber.jaeger.samplers.Sampler;
import com.uber.jaeger.senders.Sender;
import com.uber.jaeger.senders.UdpSender;

import io.opentracing.Span;
import io.opentracing.Tracer;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Test {
    public static Logger _logger = LoggerFactory.getLogger(Test.class);

    public static void main1(String[] args) throws InterruptedException {
        // Both arguments are required, and args[1] must parse as an integer or Integer.valueOf
        // throws NumberFormatException.
        Configuration.ReporterConfiguration rConf = new Configuration.ReporterConfiguration(true, args[0], Integer.valueOf(args[1]), 1000, 100);
        // A probabilistic rate of 1.0 samples every trace.
        Configuration config = new Configuration("test-service", new Configuration.SamplerConfiguration(ProbabilisticSampler.TYPE, 1.0), rConf);

        _logger.info("Agent[host:{}, port:{}]", rConf.getAgentHost(), rConf.getAgentPort());
        Tracer tracer = config.getTracer();

        Span span = tracer.buildSpan("span-test").start();
        Thread.sleep(1000);
        span.finish();

        _logger.info("Sleep time:{}]", new Date());
        Thread.sleep(10000);
        _logger.info("Sleep time end:{}]", new Date());
    }

    public static void main(String[] args) throws InterruptedException {
        Sender sender = new UdpSender(args[0], Integer.valueOf(args[1]), 1024);
        // NullStatsReporter discards the tracer's internal metrics.
        Metrics metrics = new Metrics(new StatsFactoryImpl(new NullStatsReporter()));
        // The reporter queues finished spans and sends them in the background through the UDP
        // sender.
        Reporter reporter = new RemoteReporter(sender, 100, 100, metrics);

        Sampler sampler = new ProbabilisticSampler(1.0);

        Tracer tracer = new com.uber.jaeger.Tracer.Builder("test-service", reporter, sampler).build();

        Span span = tracer.buildSpan("span-test").start();
        Thread.sleep(1000);
        span.finish();

        _logger.info("Sleep time:{}]", new Date());
        // Sleeping ten seconds keeps the process alive so the queued span can be sent.
        Thread.sleep(10000);
        _logger.info("Sleep time end:{}]", new Date());
    }
}
