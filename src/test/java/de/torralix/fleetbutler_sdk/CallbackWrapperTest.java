/*
 * Checks how Api calls turn responses into Callback results. HTTP statuses map to Callback.Error
 * values with the server's body kept, a callback set to non-async is answered on the calling
 * thread, and a Graphiti call is decoded into a Jackson type the caller supplies. signInDirectly
 * skips the sign-in request: it registers a token in the backend and sets it as the Api's
 * authorization.
 */
package de.torralix.fleetbutler_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.JavaType;

import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackWrapperTest extends BackendTestBase {

    private Map<String, Object> signInDirectly() {
        Map<String, Object> user = backend.users.values().iterator().next();
        // The token test-token maps to the first backend user's id.
        backend.tokens.put("test-token", (Integer) user.get("id"));
        Api.getInstance().setAuthorization(context, new Api.Authorization("test-token", null, null), null);
        return user;
    }

    @Test
    public void failedStatusesMapToErrorsWithTheServersBody() throws Exception {
        // Pairs each status with its expected error. Both 400 and 422 give CLIENT_ERROR, both 401
        // and 403 give NOT_AUTHENTICATED, and 504 gives SERVER_EXTERNAL_TIMEOUT rather than
        // SERVER_ERROR.
        Object[][] cases = {
                {400, Callback.Error.CLIENT_ERROR}, {422, Callback.Error.CLIENT_ERROR},
                {401, Callback.Error.NOT_AUTHENTICATED}, {403, Callback.Error.NOT_AUTHENTICATED},
                {404, Callback.Error.NOT_FOUND}, {423, Callback.Error.SERVER_MUTEX_LOCK},
                {500, Callback.Error.SERVER_ERROR}, {503, Callback.Error.SERVER_ERROR},
                {504, Callback.Error.SERVER_EXTERNAL_TIMEOUT}};
        for (Object[] c : cases) {
            int status = (Integer) c[0];
            // The route is replaced in each round, so each request receives that round's status
            // along with the body error_message "status N".
            backend.route("GET /teams", r -> FakeBackend.Reply.error(status, "status " + status));

            Result<TeamsResponse> result = await(cb -> Api.getInstance().getTeams(context, cb));

            // The status is used as the message, so a failure names the case that broke.
            assertEquals("status " + status, c[1], result.error);
            assertEquals("status " + status, result.errorBody.getString("error_message"));
            assertNull(result.value);
        }
    }

    @Test
    public void aCallbackThatIsNotAsyncIsAnsweredBeforeTheCallReturns() {
        signInDirectly();
        Result<TeamsResponse> result = new Result<>();
        // With async off, the result is delivered on the calling thread.
        result.setAsync(false);

        // No main-looper turn: the workers read the outcome right after the call.
        Api.getInstance().getTeams(context, result);

        // finished() has already fired once without any turn of the main looper.
        assertEquals(1, result.finished);
        assertEquals("Demo fleet", result.value.teams.get(0).name);
    }

    @Test
    public void aGraphCallSendsItsFiltersAndIsReadIntoTheGivenType() throws Exception {
        Map<String, Object> user = signInDirectly();
        // A second team for the same user, so the filter has two teams to choose between.
        Map<String, Object> second = backend.addTeam("Second fleet", (Integer) user.get("id"));
        // A Jackson map type from String to Object, so the response is read as plain maps and
        // lists.
        JavaType type = BaseModel.getObjectMapper().getTypeFactory().constructMapType(Map.class, String.class, Object.class);

        // Path segments plus query parameters, here filter[id] set to the second team's id.
        Result<Map<String, Object>> result = await(cb -> new Api.GraphitiApi<Map<String, Object>>().getGraphitiCallResults(
                context, type, List.of("teams"), Map.of("filter[id]", second.get("id")), cb));

        List<?> data = (List<?>) result.value.get("data");
        assertEquals(1, data.size());
        assertEquals("Second fleet", ((Map<?, ?>) data.get(0)).get("name"));
        // The request path is /graph/ followed by the given segment.
        assertEquals("/graph/teams", backend.received.get(0).path);
    }
}
