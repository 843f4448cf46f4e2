// Stand-in for the game's server, which is not to be had. It keeps its state (users, sessions,
// friends, messages, friend requests, rooms) in memory only and computes each answer from what it
// was sent; the wire format is the one net/ speaks (see the README). Notices come from
// notices.txt beside this class.
package stub.server;

import game.common.protocol.json.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.mina.common.IoHandlerAdapter;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public final class GameServer extends IoHandlerAdapter {
	static final String COMPUTER_NAME = "computer";

	static final class User {
		int id;
		String loginName;
		String name;
		String sex = "1";
		int gold = 1000;
		int hammer;
		int grey;
		int maxGrade;
		int maxRecord;
		boolean seen;
		Set<Integer> friends = new LinkedHashSet<Integer>();
		IoSession session;
		Room room;
		boolean ready;
		Integer score; // this round's score, once sent
	}

	/** A message or a friend request from one user to another. */
	static final class Note {
		int id;
		User from;
		User to;
		String text;
		String time;
	}

	static final class Room {
		int number;
		int mapId;
		List<User> humans = new ArrayList<User>();
		boolean computer;
		boolean computerReady;
		boolean running;
	}

	private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	private final List<Note> messages = new ArrayList<Note>();
	private final List<Note> requests = new ArrayList<Note>();
	private final List<Room> rooms = new ArrayList<Room>();
	private int nextUserId = 10021;
	private int nextNoteId = 1;
	private int nextRoom = 1;
	private NioSocketAcceptor acceptor;

	/** Serves on 127.0.0.1:port (0 picks a free port) until stop. */
	public static GameServer start(int port) throws IOException {
		GameServer server = new GameServer();
		server.acceptor = new NioSocketAcceptor();
		server.acceptor.getFilterChain().addLast("codec",
				new ProtocolCodecFilter(new TextLineCodecFactory(Charset.forName("UTF-8"))));
		server.acceptor.setHandler(server);
		server.acceptor.bind(new InetSocketAddress("127.0.0.1", port));
		return server;
	}

	public int port() {
		return acceptor.getLocalAddress().getPort();
	}

	public void stop() {
		acceptor.unbind();
		acceptor.dispose();
	}

	/** java ... stub.server.GameServer PORT: serves until killed. */
	public static void main(String[] args) throws IOException {
		GameServer server = start(Integer.parseInt(args[0]));
		System.out.println("game server stand-in on 127.0.0.1:" + server.port());
	}

	@Override
	public synchronized void messageReceived(IoSession session, Object text) {
		Message in;
		try {
			in = new Message(text.toString());
		} catch (IllegalArgumentException e) {
			return;
		}
		if (in.values.isEmpty()) {
			return;
		}
		String code = in.getString(0);
		if (code.equals("99")) {
			session.write("<99>");
			return;
		}
		if (code.equals("10030")) {
			login(session, arg(in, 1));
			return;
		}
		if (code.equals("10071")) {
			send(session, 10071, notices());
			return;
		}
		if (code.equals("50050")) {
			send(session, 50050, ranking());
			return;
		}
		if (code.equals("30311")) {
			User found = byName(arg(in, 1));
			send(session, 30311, found == null ? new Message()
					: message(found.name, found.sex, "best " + found.maxRecord, found.name, "" + found.id));
			return;
		}
		// every other request names its user first
		User u = user(arg(in, 1));
		// Every request from here on needs a known numeric user id as its first argument, or it
		// gets no answer.
		if (u == null) {
			return;
		}
		Room room = u.room;
		switch (code) {
		case "50051": {
			// Place counts the users with a strictly higher best, so ties share a place: bests 50,
			// 30, 30 give places 1, 2, 2.
			int place = 1;
			for (User other : users.values()) {
				if (other.maxRecord > u.maxRecord) {
					place++;
				}
			}
			send(session, 50051, message("" + place, u.name, "" + u.maxRecord));
			break;
		}
		case "50020":
			send(session, 50020, message("" + u.hammer, "" + u.grey));
			break;
		case "10080": {
			String name = arg(in, 2);
			User owner = byName(name);
			if (owner != null && owner != u) {
				send(session, 10080, message("fail"));
			} else {
				u.name = name;
				u.sex = arg(in, 3);
				send(session, 10080, message("success"));
			}
			break;
		}
		case "10090":
			send(session, 10090, new Message());
			if (u.session != null) {
				u.session.closeOnFlush();
			}
			if (u.session != session) {
				session.closeOnFlush();
			}
			break;
		case "20005":
			if (room == null) {
				challenge(session, u, Integer.parseInt(arg(in, 2)), Integer.parseInt(arg(in, 5)));
			} else {
				u.score = Integer.parseInt(arg(in, 3));
				battle(room);
			}
			break;
		case "50201":
			if (u.grey > 0) {
				u.grey--;
			}
			sendAll(u, 50201, message("" + u.id, "1"));
			break;
		case "50202":
			if (u.hammer > 0) {
				u.hammer--;
			}
			sendAll(u, 50202, message("" + u.id, "2", arg(in, 4)));
			break;
		case "50061": {
			String tier = arg(in, 2);
			int count = Integer.parseInt(arg(in, 3));
			// One price buys the whole count: tier 2 costs 800 and adds hammers, and tier 1 costs
			// 1500 and adds grey. With the starting 1000 gold, tier 1 fails and nothing is spent.
			int price = tier.equals("2") ? 800 : tier.equals("1") ? 1500 : -1;
			if (price < 0 || u.gold < price) {
				send(session, 50061, message(tier, "fail"));
			} else {
				u.gold -= price;
				if (tier.equals("2")) {
					u.hammer += count;
				} else {
					u.grey += count;
				}
				send(session, 50061, message(tier, "success"));
			}
			break;
		}
		case "50062":
			u.gold += Integer.parseInt(arg(in, 2));
			send(session, 50062, message("" + u.gold));
			break;
		case "30312": {
			Message rows = new Message();
			for (Integer id : u.friends) {
				User f = users.get(id);
				rows.add(message("" + f.id, f.sex, f.name, "best " + f.maxRecord, "" + f.maxRecord).toString());
			}
			send(session, 30312, rows);
			break;
		}
		case "10101": {
			Message rows = new Message();
			for (Note m : messages) {
				if (m.to == u) {
					rows.add(message("" + m.id, "" + m.from.id, m.from.name, m.text, m.time).toString());
				}
			}
			send(session, 10101, rows);
			break;
		}
		case "10102": {
			Message rows = new Message();
			for (Note r : requests) {
				if (r.to == u) {
					rows.add(message("" + r.id, "" + r.from.id, r.from.name, "", "").toString());
				}
			}
			send(session, 10102, rows);
			break;
		}
		case "30504": {
			User target = byName(arg(in, 2));
			if (target == null) {
				target = user(arg(in, 2));
			}
			if (target != null && u.friends.contains(target.id)) {
				send(session, 30504, message("1"));
				break;
			}
			if (target != null && target != u && !pending(u, target)) {
				requests.add(note(u, target, ""));
			}
			send(session, 30504, message("0"));
			break;
		}
		case "30505": {
			User requester = user(arg(in, 2));
			for (int i = requests.size() - 1; i >= 0; i--) {
				Note r = requests.get(i);
				if (r.to == u && r.from == requester) {
					requests.remove(i);
				}
			}
			if (requester != null && requester != u && arg(in, 3).equals("2")) {
				u.friends.add(requester.id);
				requester.friends.add(u.id);
			}
			send(session, 30505, new Message());
			break;
		}
		case "30506":
			for (int i = messages.size() - 1; i >= 0; i--) {
				if (messages.get(i).to == u && ("" + messages.get(i).id).equals(arg(in, 2))) {
					messages.remove(i);
				}
			}
			send(session, 30506, new Message());
			break;
		case "30507": {
			User friend = user(arg(in, 2));
			if (friend != null && u.friends.remove(friend.id)) {
				friend.friends.remove(u.id);
				send(session, 30507, message("1"));
			} else {
				send(session, 30507, message("0"));
			}
			break;
		}
		case "30501": {
			User target = user(arg(in, 2));
			if (target != null) {
				messages.add(note(u, target, arg(in, 3)));
			}
			send(session, 30501, new Message());
			break;
		}
		case "30020":
			join(u);
			break;
		case "20001":
			ready(u);
			break;
		case "20009":
			if (room != null) {
				for (User other : room.humans) {
					if (other != u) {
						send(other.session, 20009, message("" + u.id, arg(in, 4), arg(in, 3)));
					}
				}
			}
			break;
		case "20010":
			if (room != null) {
				endRound(room);
				room.computerReady = false;
				for (User member : room.humans) {
					send(member.session, 20010, roomList(room, ""));
				}
			}
			break;
		case "20012":
			send(session, 20012, message("" + u.id, "0"));
			leave(u);
			break;
		default:
			// unknown codes get no answer
		}
	}

	/** The client is gone: its user's session closes and the user leaves any room. */
	@Override
	public synchronized void sessionClosed(IoSession session) {
		for (User u : users.values()) {
			if (u.session == session) {
				u.session = null;
				leave(u);
			}
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		// a request that cannot be read gets no answer
	}

	private void login(IoSession session, String loginName) {
		if (loginName.equals("")) {
			send(session, 10030, message("9003"));
			return;
		}
		User u = null;
		for (User other : users.values()) {
			if (other.loginName.equals(loginName)) {
				u = other;
			}
		}
		// A login name bound to another connected session is refused with 9002; a closed session,
		// or the same one, lets the user be taken over.
		if (u != null && u.session != null && u.session != session && u.session.isConnected()) {
			send(session, 10030, message("9002"));
			return;
		}
		if (u == null) {
			u = new User();
			u.id = nextUserId++;
			u.loginName = loginName;
			u.name = loginName;
			users.put(u.id, u);
		}
		// A session holds at most one user, so any other user on it is detached and leaves its
		// room.
		for (User other : users.values()) {
			if (other != u && other.session == session) {
				other.session = null;
				leave(other);
			}
		}
		u.session = session;
		// Status is 0 on a user's first login and 1 after that.
		String status = u.seen ? "1" : "0";
		u.seen = true;
		send(session, 10030, message("9000", "" + u.id, u.name, u.loginName, u.sex, "" + u.gold,
				"" + u.maxGrade, "" + u.maxRecord, status));
	}

	private void challenge(IoSession session, User u, int score, int coins) {
		u.maxRecord = Math.max(u.maxRecord, score);
		u.gold += coins;
		Message reply = message("challenge");
		reply.add(message("" + u.id, u.name, u.sex, "1", "" + u.maxGrade, "" + u.maxRecord, "" + coins)
				.toString());
		send(session, 20005, reply);
	}

	/** Joins the room where one user waits, or opens a room; every member gets the room list. */
	private void join(User u) {
		leave(u);
		Room room = null;
		for (Room r : rooms) {
			// Only a room with one waiting human, no computer and no round running is joined;
			// otherwise a new room opens.
			if (r.humans.size() == 1 && !r.computer && !r.running) {
				room = r;
				break;
			}
		}
		if (room == null) {
			room = new Room();
			room.number = nextRoom++;
			// the client ships map/1.txt and map/2.txt: rooms take them in turn
			room.mapId = (room.number - 1) % 2 + 1;
			rooms.add(room);
		}
		room.humans.add(u);
		u.room = room;
		u.ready = false;
		u.score = null;
		for (User member : room.humans) {
			send(member.session, 30020, roomList(room, null));
		}
	}

	/** Alone in the room the computer joins; the round starts when every member is ready. */
	private void ready(User u) {
		Room room = u.room;
		if (room == null || room.running) {
			return;
		}
		u.ready = true;
		if (room.humans.size() == 1 && !room.computer) {
			room.computer = true;
		}
		for (User member : room.humans) {
			if (!member.ready) {
				return;
			}
		}
		room.running = true;
		if (room.computer) {
			// the room list (again) makes the client load the computer's board and moves
			room.computerReady = true;
			for (User member : room.humans) {
				send(member.session, 30020, roomList(room, null));
			}
		}
		for (User member : room.humans) {
			send(member.session, 20001, message("1"));
		}
	}

	/** Once every human member has sent a score: the round's result to each, own row first. */
	private void battle(Room room) {
		for (User member : room.humans) {
			if (member.score == null) {
				return;
			}
		}
		List<Message> rows = new ArrayList<Message>();
		List<Integer> scores = new ArrayList<Integer>();
		for (User member : room.humans) {
			scores.add(member.score);
		}
		if (room.computer) {
			scores.add(0);
		}
		for (int i = 0; i < scores.size(); i++) {
			boolean win = true;
			for (int j = 0; j < scores.size(); j++) {
				// A score wins only when it beats every other strictly: two humans at 120 with the
				// computer's fixed 0 leave nobody winning.
				if (j != i && scores.get(j) >= scores.get(i)) {
					win = false;
				}
			}
			if (i < room.humans.size()) {
				User member = room.humans.get(i);
				// Gold earned is a tenth of the score, rounded down: 125 gives 12.
				int earned = member.score / 10;
				member.gold += earned;
				member.maxRecord = Math.max(member.maxRecord, member.score);
				member.maxGrade = Math.max(member.maxGrade, member.score);
				rows.add(message("" + member.id, member.name, member.sex, win ? "1" : "0", "" + member.score,
						"" + member.maxRecord, "" + earned));
			} else {
				rows.add(message("0", COMPUTER_NAME, "1", win ? "1" : "0", "0", "0", "0"));
			}
		}
		for (int i = 0; i < room.humans.size(); i++) {
			Message reply = message("battle");
			reply.add(rows.get(i).toString());
			for (int j = 0; j < rows.size(); j++) {
				if (j != i) {
					reply.add(rows.get(j).toString());
				}
			}
			send(room.humans.get(i).session, 20005, reply);
		}
		endRound(room);
	}

	/** The user leaves their room; the other member hears [id, "2"] mid-round, else [id, "1"]. */
	private void leave(User u) {
		Room room = u.room;
		if (room == null) {
			return;
		}
		room.humans.remove(u);
		u.room = null;
		u.ready = false;
		u.score = null;
		for (User member : room.humans) {
			send(member.session, 20012, message("" + u.id, room.running ? "2" : "1"));
		}
		endRound(room);
		if (room.humans.isEmpty()) {
			rooms.remove(room);
		}
	}

	private void endRound(Room room) {
		room.running = false;
		for (User member : room.humans) {
			member.ready = false;
			member.score = null;
		}
	}

	/** [[userId, name, mapId, computer, ready], ...]; with fourth set, that value in place of computer. */
	private Message roomList(Room room, String fourth) {
		Message rows = new Message();
		for (User member : room.humans) {
			rows.add(message("" + member.id, member.name, "" + room.mapId, fourth != null ? fourth : "0",
					member.ready ? "1" : "0").toString());
		}
		if (room.computer) {
			rows.add(message("0", COMPUTER_NAME, "" + room.mapId, fourth != null ? fourth : "1",
					room.computerReady ? "1" : "0").toString());
		}
		return rows;
	}

	/** To every member of the user's room, or to the user alone outside a room. */
	private void sendAll(User u, int code, Message reply) {
		if (u.room == null) {
			send(u.session, code, reply);
		} else {
			for (User member : u.room.humans) {
				send(member.session, code, reply);
			}
		}
	}

	private Message ranking() {
		List<User> sorted = new ArrayList<User>(users.values());
		// Best record first, and the lower id first on ties; only the first ten are sent.
		sorted.sort((a, b) -> a.maxRecord != b.maxRecord ? b.maxRecord - a.maxRecord : a.id - b.id);
		Message rows = new Message();
		for (int i = 0; i < sorted.size() && i < 10; i++) {
			rows.add(message("" + (i + 1), sorted.get(i).name, "" + sorted.get(i).maxRecord).toString());
		}
		return rows;
	}

	/** [[n, text], ...] from the lines of notices.txt beside this class ("#" lines are comments). */
	private Message notices() {
		Message rows = new Message();
		try (InputStream stream = GameServer.class.getResourceAsStream("notices.txt")) {
			if (stream != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (!line.trim().equals("") && !line.startsWith("#")) {
						rows.add(message("" + (rows.values.size() + 1), line.trim()).toString());
					}
				}
			}
		} catch (IOException e) {
			// no notices
		}
		return rows;
	}

	private boolean pending(User from, User to) {
		for (Note r : requests) {
			if (r.from == from && r.to == to) {
				return true;
			}
		}
		return false;
	}

	private Note note(User from, User to, String text) {
		Note n = new Note();
		n.id = nextNoteId++;
		n.from = from;
		n.to = to;
		n.text = text;
		n.time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
		return n;
	}

	private User user(String id) {
		try {
			return users.get(Integer.valueOf(id));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private User byName(String name) {
		for (User u : users.values()) {
			if (u.name.equals(name)) {
				return u;
			}
		}
		return null;
	}

	private static String arg(Message in, int i) {
		return i < in.values.size() ? in.getString(i) : "";
	}

	private static Message message(String... values) {
		Message m = new Message();
		for (String value : values) {
			m.add(value);
		}
		return m;
	}

	private static void send(IoSession session, int code, Message reply) {
		if (session != null && session.isConnected()) {
			session.write("<" + code + ">" + reply);
		}
	}
}
