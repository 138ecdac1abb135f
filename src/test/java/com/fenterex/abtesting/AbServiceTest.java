package com.fenterex.abtesting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenterex.ximodel.XiBareUserJid;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class AbServiceTest {

    @Test
    public void experimentsRequestAndResponseRoundTrip() throws Exception {
        // An experiment's name and variant come back as they went; other fields unchanged.
        AbTestingSharedProto.Experiment experiment = AbTestingSharedProto.Experiment.parser()
                .parseFrom(ByteString.copyFromUtf8("\n\u0007new_nav\u0012\u0004show\u0018\u0001"));

        AbService.GetExperimentsRequest request = AbService.GetExperimentsRequest.newBuilder()
                .setJid(XiBareUserJid.newBuilder().setLocalPart("dave_c4").build())
                .addParticipatingExperiments(experiment)
                .build();
        AbService.GetExperimentsRequest parsedRequest = AbService.GetExperimentsRequest.parser().parseFrom(request.toByteArray());

        assertEquals(request, parsedRequest);
        assertEquals(request.hashCode(), parsedRequest.hashCode());
        assertEquals("dave_c4", parsedRequest.getJid().getLocalPart());
        assertEquals(experiment.toByteString(), parsedRequest.getParticipatingExperiments(0).toByteString());
        assertEquals("new_nav", parsedRequest.getParticipatingExperiments(0).getName());

        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        out.writeMessage(1, experiment);
        out.writeBool(2, true);
        out.flush();
        AbService.GetExperimentsResponse response = AbService.GetExperimentsResponse.parser().parseFrom(wire.toByteArray());

        assertArrayEquals(wire.toByteArray(), response.toByteArray());
        assertEquals(response.hashCode(), AbService.GetExperimentsResponse.parser().parseFrom(wire.toByteArray()).hashCode());
        assertTrue(response.getShouldSendMetricsEvent());
        assertEquals(1, response.getParticipatingExperimentsCount());
        assertEquals("show", response.getParticipatingExperiments(0).getVariant());
        assertTrue(response.toString().contains("should_send_metrics_event: true"));
    }
}
