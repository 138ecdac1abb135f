// Stand-in for the A/B testing service beside the chat server (AbTesting/GetParticipatingExperiments). The real service cannot be had.
package lynx.plus.stubs;

import com.fenterex.abtesting.AbService;
import com.fenterex.abtesting.AbTestingSharedProto;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import kik.core.net.RequestException;
import kik.core.net.stanza.MessageState;
import kik.core.rpc.GetExperimentsRpc;

/**
 * The experiments the service runs, each a name and its variants; it runs none until one is added.
 * Asked for a user's experiments, it puts the user in every experiment it runs, in the variant drawn
 * from the user's name and the experiment's, so a user gets the same variant each time. Touched
 * only on the server's executor.
 */
public final class AbTestingServer {
    private final Executor executor;
    private final Map<String, String[]> experiments = new LinkedHashMap<>();

    AbTestingServer(Executor executor) {
        this.executor = executor;
    }

    /**
     * Runs the experiment with its variants, at least one; one added again runs with the new ones.
     */
    public void addExperiment(String name, String... variants) {
        if (variants.length == 0) {
            throw new IllegalArgumentException("An experiment has variants");
        }
        String[] kept = variants.clone();
        this.executor.execute(() -> this.experiments.put(name, kept));
    }

    /**
     * Answers the request if it asks for a user's experiments, refusing one that names no user
     * (400); false when it is another request.
     */
    boolean serve(MessageState request) throws RequestException {
        if (!(request instanceof GetExperimentsRpc)) {
            return false;
        }
        GetExperimentsRpc rpc = (GetExperimentsRpc) request;
        String user = rpc.getRequest().getJid().getLocalPart();
        if (user.isEmpty()) {
            throw new RequestException(400, "The request names no user", null);
        }
        AbService.GetExperimentsResponse.GetExperimentsResponseBuilder response = AbService.GetExperimentsResponse.newBuilder();
        for (Map.Entry<String, String[]> experiment : this.experiments.entrySet()) {
            String[] variants = experiment.getValue();
            String variant = variants[Math.floorMod((user + "/" + experiment.getKey()).hashCode(), variants.length)];
            response.addParticipatingExperiments(AbTestingSharedProto.Experiment.newBuilder().setName(experiment.getKey()).setVariant(variant).build());
        }
        rpc.setResponse((AbService.GetExperimentsResponse) response.build());
        return true;
    }
}
