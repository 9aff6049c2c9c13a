/*
 * Stand-in for the backend's sign-in side that FakeBackend does not hold: the password reset
 * (POST /password) and the sign-in by a magic link (POST /convert_temporary_token, the token the
 * server puts in a https://<portal>/teams/<team id>/login/<token> link). In-memory; a temporary
 * token signs in once.
 */
package de.torralix.fleetbutler.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SignInRoutes {

    /** E-mail addresses that asked for reset instructions, in order. */
    public final List<String> passwordResets = Collections.synchronizedList(new ArrayList<>());
    /** Temporary (magic link) tokens -> user id; removed when used. */
    public final Map<String, Integer> temporaryTokens = new LinkedHashMap<>();

    private final FakeBackend mBackend;

    public SignInRoutes(FakeBackend backend) {
        mBackend = backend;
        backend.route("POST /password", this::resetPassword);
        backend.route("POST /convert_temporary_token", this::convertTemporaryToken);
    }

    /** The token of a magic link for the user with this e-mail, as the server would mail it. */
    public synchronized String issueTemporaryToken(String email) {
        Map<String, Object> user = userByEmail(email);
        if (user == null) throw new IllegalArgumentException("No user " + email);
        String token = UUID.randomUUID().toString();
        temporaryTokens.put(token, (Integer) user.get("id"));
        return token;
    }

    private Map<String, Object> userByEmail(String email) {
        for (Map<String, Object> user : mBackend.users.values()) {
            if (user.get("email").equals(email)) return user;
        }
        return null;
    }

    private synchronized FakeBackend.Reply resetPassword(FakeBackend.Request r) {
        String email = r.form.get("email");
        if (email == null || email.isEmpty()) return FakeBackend.Reply.error(422, "Email can't be blank");
        if (userByEmail(email) == null) return FakeBackend.Reply.error(404, "Email not found");
        passwordResets.add(email);
        return FakeBackend.Reply.ok(FakeBackend.map());
    }

    private synchronized FakeBackend.Reply convertTemporaryToken(FakeBackend.Request r) {
        Integer userId = temporaryTokens.remove(r.form.get("temporary_token"));
        if (userId == null || !mBackend.users.containsKey(userId)) return FakeBackend.Reply.error(404, "Invalid or used token");
        Map<String, Object> user = mBackend.users.get(userId);
        String session = UUID.randomUUID().toString();
        mBackend.tokens.put(session, userId);
        return FakeBackend.Reply.ok(FakeBackend.map("jwt", session, "current_user", user, "available_teams", mBackend.teamsOf(user)));
    }
}
