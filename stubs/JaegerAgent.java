// Stand-in for a Jaeger agent, not part of the program: prints one line a received span.
// Run: java -cp 'target/dependency/*' stubs/JaegerAgent.java [port]
import com.uber.jaeger.agent.thrift.Agent;
import com.uber.jaeger.thrift.reporters.protocols.ThriftUdpTransport;
import com.uber.jaeger.thriftjava.Batch;
import com.uber.jaeger.thriftjava.Span;

import java.util.List;

import org.apache.thrift.protocol.TCompactProtocol;

public class JaegerAgent implements Agent.Iface {
    public void emitBatch(Batch batch) {
        for (Span span : batch.getSpans()) {
            System.out.println(batch.getProcess().getServiceName() + " " + span.getOperationName() + " " + span.getDuration() + "us");
        }
    }

    /**
     * Zipkin-format batches are dropped here, while a real Jaeger agent accepts and forwards them
     * to a collector.
     */
    public void emitZipkinBatch(List<com.twitter.zipkin.thriftjava.Span> spans) {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 6831;
        TCompactProtocol protocol = new TCompactProtocol(ThriftUdpTransport.newThriftUdpServer("localhost", port));
        Agent.Processor<JaegerAgent> processor = new Agent.Processor<>(new JaegerAgent());
        while (true) {
            processor.process(protocol, protocol);
        }
    }
}
