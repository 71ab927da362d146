/*
 * Drives an automated client check that runs only when the system property
 * infinitehud.verifyClient is set. From the title screen it creates a fresh survival world, checks
 * where the gameplay config file lives, and sets large stats on the player on the server thread.
 * It then steps through a schedule keyed to exact tick counts: it checks that the values reached
 * the client, toggles mana, applies Hunger and Poison, and saves screenshots to ../art. The static
 * fields requested, prepared and ticks hold progress between ticks, and each stage depends on the
 * one before it.
 */
package pl.solsanex.infinitehud.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.tutorial.TutorialSteps;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.infinitehud.Config;
import pl.solsanex.infinitehud.InfiniteHud;
import pl.solsanex.infinitehud.api.ManaApi;

@Mod.EventBusSubscriber(modid=InfiniteHud.ID, value=Dist.CLIENT)
public final class ClientVerification {
    /**
     * requested stops world creation from being started twice, and prepared stops player setup
     * from being queued twice.
     */
    private static boolean requested, prepared;
    /**
     * Counts client ticks after setup; each step below fires on one exact value.
     */
    private static int ticks;
    @SubscribeEvent public static void tick(TickEvent.ClientTickEvent.Post e) {
        // The property is read on every tick; without it the handler does nothing at all.
        if (!Boolean.getBoolean("infinitehud.verifyClient")) return; Minecraft mc=Minecraft.getInstance();
        // Waits for a settled title screen with no overlay showing before it asks for the world.
        if (!requested && mc.gui.screen() instanceof TitleScreen && mc.gui.overlay()==null) { requested=true;
            // The timestamp gives each run its own world folder; the world is Peaceful with seed
            // 0.
            mc.createWorldOpenFlows().createFreshLevel("hud-verification-"+System.currentTimeMillis(), new LevelSettings("HUD verification", GameType.SURVIVAL,
                    new LevelSettings.DifficultySettings(Difficulty.PEACEFUL,false,false),true,WorldDataConfiguration.DEFAULT),
                    new WorldOptions(0L,false,false), WorldPresets::createNormalWorldDimensions, mc.gui.screen()); }
        // Nothing further runs until a player and level exist.
        if (mc.player==null||mc.level==null||!requested) return;
        // A closed screen means the world has finished loading. The config must sit in config/ and
        // not in the world's serverconfig; breaking either rule throws and ends the run.
        if(!prepared&&mc.gui.screen()==null){ if(!Files.isRegularFile(Path.of("config/infinitehud-server.toml"))) throw new IllegalStateException("Gameplay config must be generated in config/"); if(Files.exists(mc.getSingleplayerServer().getWorldPath(LevelResource.ROOT).resolve("serverconfig/infinitehud-server.toml"))) throw new IllegalStateException("New worlds must not generate a per-world gameplay config");
            // Player changes run on the integrated server thread and target the first player in
            // the list.
            prepared=true;mc.getTutorial().setStep(TutorialSteps.NONE);mc.getSingleplayerServer().execute(()->{ServerPlayer p=mc.getSingleplayerServer().getPlayerList().getPlayers().getFirst();
                // These values match the first Gallery row: 8450/12000 HP, 324 armor, 2800/4000
                // mana, level 127 at 0.62 progress.
                p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(12000);p.setHealth(8450);p.getAttribute(Attributes.ARMOR).setBaseValue(324);
                p.getAttribute(InfiniteHud.MAX_MANA.getHolder().orElseThrow()).setBaseValue(4000);ManaApi.set(p,2800);
                p.setExperienceLevels(127);p.experienceProgress=.62f;Item[]items={Items.DIAMOND_SWORD,Items.DIAMOND_PICKAXE,Items.DIAMOND_AXE,Items.DIAMOND_SHOVEL,Items.COBBLESTONE,Items.TORCH,Items.COOKED_BEEF,Items.GOLDEN_APPLE,Items.DIRT};for(int i=0;i<9;i++)p.getInventory().setItem(i,new ItemStack(items[i])); });}
        // Toasts are cleared on every tick so they never show up in screenshots.
        if(!prepared)return;mc.gui.toastManager().clear();ticks++;
        // In chat mode each tick from 110 on goes to ChatClientVerification with an offset
        // starting at 0, and the return skips every later step.
        if(Boolean.getBoolean("infinitehud.verifyChatClient")&&ticks>=110){ChatClientVerification.tick(mc,ticks-110);return;}
        // Checks that the server-side max health and mana reached the client, then clears chat
        // before the capture.
        if(ticks==100){if(mc.player.getMaxHealth()!=12000||ManaApi.current(mc.player)!=2800)throw new IllegalStateException("Server attributes/mana did not synchronize to client");mc.gui.hud.getChat().clearMessages(true);capture(mc,"gameplay-mana.png",false);}
        if(ticks==120)Config.SHOW_MANA.set(false);
        // Leaves 30 ticks after mana is hidden before capturing.
        if(ticks==150)capture(mc,"gameplay-no-mana.png",false);
        // Both effects last 600 ticks at amplifier 0 and are applied on the server.
        if(ticks==151)mc.getSingleplayerServer().execute(()->{ServerPlayer p=mc.getSingleplayerServer().getPlayerList().getPlayers().getFirst();p.addEffect(new MobEffectInstance(MobEffects.HUNGER,600,0));p.addEffect(new MobEffectInstance(MobEffects.POISON,600,0));});
        // Seven ticks later, the client snapshot must show poison.
        if(ticks==158){if(!HudRenderer.Stats.of(mc.player).poison())throw new IllegalStateException("Poison effect must reach the live HUD");capture(mc,"gameplay-poison-1.5.3.png",false);}
        if(ticks==160){Config.SHOW_MANA.set(true);mc.gui.setScreen(new Gallery());}
        // Hunger must be visible; poison is removed here unless animation mode keeps it.
        if(ticks==190){if(!HudRenderer.Stats.of(mc.player).hunger())throw new IllegalStateException("Hunger effect not reflected in live client HUD snapshot");capture(mc,"hud-states.png",false);if(!Boolean.getBoolean("infinitehud.verifyAnimation"))mc.getSingleplayerServer().execute(()->mc.getSingleplayerServer().getPlayerList().getPlayers().getFirst().removeEffect(MobEffects.POISON));}
        // Poison must be gone from the snapshot by now, and the gallery is closed so the next
        // capture shows gameplay.
        if(ticks==210&&!Boolean.getBoolean("infinitehud.verifyAnimation")){if(HudRenderer.Stats.of(mc.player).poison())throw new IllegalStateException("HP color must recover after poison is removed");mc.gui.setScreen(null);}
        // stop=true makes the capture callback print the pass line and close the client.
        if(ticks==215&&!Boolean.getBoolean("infinitehud.verifyAnimation"))capture(mc,"gameplay-poison-recovered-1.5.3.png",true);
        // Frames are taken on even ticks 200 to 278, 40 in all; tick 226 gives (226-200)/2=13, so
        // "animation-frames/013.png".
        if(Boolean.getBoolean("infinitehud.verifyAnimation")){if(ticks==195)mc.gui.setScreen(new AnimatedPreview());if(ticks>=200&&ticks<280&&ticks%2==0)capture(mc,String.format(Locale.ROOT,"animation-frames/%03d.png",(ticks-200)/2),false);if(ticks==282){System.out.println("INFINITEHUD_ANIMATED_CLIENT_PASSED");mc.stop();}}
    }
    /**
     * Shows a single bar with fixed values, so only the animation and textures change between
     * frames.
     */
    private static final class AnimatedPreview extends Screen {
        private final BarAnimation state=new BarAnimation();private long previous=System.nanoTime();private double time;
        AnimatedPreview(){super(Component.literal("Animated HUD preview"));}
        /**
         * dt is measured with nanoTime and capped at 0.1 s so a stall cannot jump the animation.
         * HudMath.health(20,20,8) gives total 28 and gold 8/28≈0.286; the mana target is
         * 800/1000=0.8.
         */
        @Override public void extractRenderState(GuiGraphicsExtractor g,int mouseX,int mouseY,float partial){long now=System.nanoTime();double dt=Math.min((now-previous)/1e9,.1);previous=now;time+=dt;double hp=20;double absorption=8;double mana=800;float xp=.65f;HudRenderer.Stats stats=new HudRenderer.Stats(hp,20,absorption,mana,1000,324,18,127,xp);HudMath.HealthFill fill=HudMath.health(hp,20,absorption);BarAnimation.Frame frame=state.step(new BarAnimation.Target(hp/20,fill.gold(),mana/1000,xp,127),dt,true,.18);
            // The 182-wide bar is scaled to fit the width less 30, capped at 3x, and centred.
            g.fill(0,0,width,height,0xFF151B21);g.centeredText(font,"INFINITE HUD / FLOWING RESOURCE TEXTURES",width/2,height/2-60,0xFFE4E9ED);float scale=Math.min(3,(width-30)/182f);g.pose().pushMatrix();g.pose().translate((width-182*scale)/2,height/2-20).scale(scale);HudRenderer.drawAnimated(g,stats,0,0,true,frame);g.pose().popMatrix();g.centeredText(font,"FIXED VALUES / MOVING PIXEL TEXTURES",width/2,height/2+75,0xFFAEBBC7);
        }
    }
    /**
     * The callback writes under ../art relative to the working directory and creates folders as
     * needed; try-with-resources closes the image, and any failure is rethrown unchecked.
     */
    private static void capture(Minecraft mc,String name,boolean stop){Screenshot.takeScreenshot(mc.gameRenderer.mainRenderTarget(),img->{try(img){Path path=Path.of("../art/"+name);Files.createDirectories(path.getParent());img.writeToFile(path);System.out.println("INFINITEHUD_CLIENT_CAPTURE: "+name);}catch(Exception ex){throw new IllegalStateException(ex);}
            // The stop is posted back through mc.execute, not run inside the callback.
            if(stop){System.out.println("INFINITEHUD_CLIENT_PASSED: live server mana and Hunger effect sync, gameplay layers, mana-off, absorption and hunger gallery");mc.execute(mc::stop);}});}

    private static final class Gallery extends Screen {
        Gallery(){super(Component.literal("Infinite HUD state verification"));}
        @Override public void extractRenderState(GuiGraphicsExtractor g,int mouseX,int mouseY,float partial){g.fill(0,0,width,height,0xFF151B21);g.centeredText(font,"INFINITE HUD / MINECRAFT 26.3",width/2,12,0xFFE4E9ED);
            // Row 1 uses huge values; HudMath.number turns 8.4e6 into "8.4M" (power 2, scaled 8.4)
            // and 1.2e7 into "12M".
            HudRenderer.Stats[]states={
                    new HudRenderer.Stats(8450,12000,0,2800,4000,324,18,127,.62f),
                    new HudRenderer.Stats(8.4e6,1.2e7,0,0,1000,1.2e6,18,12480,.62f),
                    new HudRenderer.Stats(20,20,4,1000,1000,20,20,30,.62f),new HudRenderer.Stats(20,20,0,1000,1000,20,20,30,.62f),new HudRenderer.Stats(20,20,0,1000,1000,20,18,30,.62f,true),new HudRenderer.Stats(16,20,4,1000,1000,20,18,30,.62f,false,true)};
            // Labels line up with states by index. The scale is the smallest of 2.2, the width fit
            // and the height fit at 42 units per row; six rows need 252 units, so a height of 480
            // gives 435/252≈1.73.
            String[]labels={"MANA ON","MANA OFF / HIGH STATS","GOLDEN APPLE / +4 HP","ABSORPTION DEPLETED / FULL RED HP","HUNGER EFFECT / ROTTEN FLESH","POISON / GREEN HP + GOLD ABSORPTION"};float scale=Math.min(2.2f,Math.min((width-20)/182f,(height-45)/(states.length*42f)));g.pose().pushMatrix();g.pose().translate((width-182*scale)/2,35).scale(scale);
            // Each row is shifted by 42 scaled units, with its label on top and the bar 12 below;
            // the last argument is false only for row 1, the mana-off state.
            for(int i=0;i<states.length;i++){g.pose().pushMatrix();g.pose().translate(0,i*42);HudRenderer.label(g,labels[i],0,0,182,0xFFAEBBC7);HudRenderer.drawSnapshot(g,states[i],0,12,i!=1);g.pose().popMatrix();}g.pose().popMatrix();}
    }
}
