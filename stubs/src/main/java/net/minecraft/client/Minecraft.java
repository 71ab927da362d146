// Stand-in for the host (Minecraft): the client game: its state, the tick loop and one drawn frame per tick.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import io.netty.channel.embedded.EmbeddedChannel;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.tutorial.Tutorial;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options(this);
    public final Font font = new Font();
    public final Gui gui;
    public final GameRenderer gameRenderer;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    private final GameProfile user;
    private final Window window = new Window(854, 480);
    private final Tutorial tutorial = new Tutorial(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private long lastTick = System.nanoTime();
    private final DeltaTracker deltaTracker = runsNormally -> Math.min(1F, (System.nanoTime() - lastTick) / 5e7F);
    private ClientPacketListener connection;
    private MinecraftServer singleplayerServer;
    private volatile boolean running = true;

    public Minecraft(String username) {
        instance = this;
        user = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8)), username);
        window.setGuiScale(window.calculateScale(options.guiScale().get()));
        gameRenderer = new GameRenderer(window.getWidth(), window.getHeight());
        gui = new Gui(this);
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }
    public ClientPacketListener getConnection() { return connection; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }
    public Tutorial getTutorial() { return tutorial; }
    public DeltaTracker getDeltaTracker() { return deltaTracker; }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }
    // No key is held: the stand-in has no keyboard.
    public boolean hasShiftDown() { return false; }
    // The stand-in has no pause menu and its integrated server never stops ticking.
    public boolean isPaused() { return false; }
    public void execute(Runnable task) { tasks.add(task); }
    public void stop() { running = false; }

    void resizeDisplay() {
        window.setGuiScale(window.calculateScale(options.guiScale().get()));
        if (gui.screen() != null) gui.screen().init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    // The integrated server starts, and the local player joins it over an in-memory connection.
    public void doWorldLoad(MinecraftServer server) {
        singleplayerServer = server;
        Connection serverSide = new Connection(PacketFlow.SERVERBOUND);
        EmbeddedChannel channel = new EmbeddedChannel(serverSide);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), user, ClientInformation.createDefault());
        server.getPlayerList().placeNewPlayer(serverSide, player, CommonListenerCookie.createInitial(user, false));
        connection = new ClientPacketListener(this, server, channel, user);
        connection.handleLogin();
        gui.setScreen(null);
        tutorial.onJoinWorld();
    }

    public void run() throws InterruptedException {
        try {
            for (long next = System.nanoTime(); running; ) {
                tick();
                renderFrame();
                next += 50_000_000L;
                long wait = next - System.nanoTime();
                if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                else next = System.nanoTime();
            }
        } finally {
            if (singleplayerServer != null) singleplayerServer.stop();
        }
    }

    private void tick() {
        lastTick = System.nanoTime();
        // The integrated server ticks here on the client thread, in step with the client, whereas
        // the game runs it on its own server thread.
        if (singleplayerServer != null) singleplayerServer.tickServer();
        if (connection != null) connection.tick();
        // Only Post is posted, and before the queued tasks and the GUI tick; Forge posts Pre and
        // Post around the whole client tick.
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        // Queued tasks run after the server tick, the connection and the tick event, while the
        // game runs its scheduled tasks before ticking.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        gui.tick();
    }

    private void renderFrame() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(gameRenderer.mainRenderTarget().image, window.getGuiScale());
        // The world itself is not drawn: a plain sky stands behind the GUI.
        g.fillGradient(0, 0, g.guiWidth(), g.guiHeight(), 0xFF78A7FF, 0xFFC8DCFF);
        if (level != null) gui.extractLayers(g, deltaTracker);
        if (gui.screen() != null) gui.screen().extractRenderState(g, -1, -1, deltaTracker.getGameTimeDeltaPartialTick(false));
        gui.toastManager().extractRenderState(g, font);
    }
}
