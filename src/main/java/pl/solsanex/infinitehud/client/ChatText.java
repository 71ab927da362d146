/*
 * Rebuilds chat components while keeping their styles. playerBody strips sender framing and
 * mentions recolours @name tokens, both by visiting styled runs and appending literal pieces.
 * opacity and backgroundOpacity map message age and a setting to alpha values.
 */
package pl.solsanex.infinitehud.client;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.TranslatableContents;

/** Text helpers for chat message bodies, mention highlighting and fading. */
public final class ChatText {
	/**
	 * Matches an @ plus 1 to 16 letters, digits or underscores that touch no such character on
	 * either side, so "a@b" is skipped.
	 */
	private static final Pattern MENTION =
			Pattern.compile("(?<![A-Za-z0-9_])@[A-Za-z0-9_]{1,16}(?![A-Za-z0-9_])");

	private ChatText() {}

	/** Takes the body from the second argument of a chat.type.text/announcement translation; otherwise
	 * trims leading bracketed tags, the sender name and a separator when they prefix the visible text. */
	public static Component playerBody(Component visible, String senderName) {
		if (visible.getContents() instanceof TranslatableContents translated
				&& (translated.getKey().equals("chat.type.text")
						|| translated.getKey().equals("chat.type.announcement"))) {
			Object[] args = translated.getArgs();
			if (args.length >= 2) {
				// A component argument keeps its own style, with unset parts taken from the
				// wrapper's style.
				return args[1] instanceof Component c
						? c.copy().setStyle(c.getStyle().applyTo(visible.getStyle()))
						: Component.literal(String.valueOf(args[1])).setStyle(visible.getStyle());
			}
		}

		// For example, "[VIP] Name: hi" with sender Name leaves "hi"; the name is quoted so regex
		// characters in it match literally.
		Matcher prefix = Pattern.compile(
				"^(?:\\[[^\\]\\r\\n]{1,32}\\]\\s*)*<?" + Pattern.quote(senderName)
						+ ">?\\s*[:»]\\s*").matcher(visible.getString());
		return prefix.find() ? slice(visible, prefix.end()) : visible;
	}

	private static Component slice(Component component, int start) {
		MutableComponent out = Component.empty();
		int[] position = {0};
		// position counts the characters earlier runs covered, and each run drops only the part
		// still before start; runs "[VIP] " and "Name: hi" with start 12 keep "hi".
		component.visit((style, text) -> {
			int from = Math.max(0, start - position[0]);
			position[0] += text.length();
			if (from < text.length()) {
				out.append(Component.literal(text.substring(from)).setStyle(style));
			}
			return Optional.empty();
		}, Style.EMPTY);
		return out;
	}

	public static Component mentions(Component component) {
		MutableComponent out = Component.empty();
		component.visit((style, text) -> {
			Matcher matcher = MENTION.matcher(text);
			int at = 0;
			while (matcher.find()) {
				if (matcher.start() > at) {
					out.append(Component.literal(text.substring(at, matcher.start())).setStyle(style));
				}
				// A mention keeps its run's style but takes a fixed highlight colour.
				out.append(Component.literal(matcher.group())
						.setStyle(style.withColor(0xFFD76B)));
				at = matcher.end();
			}
			if (at < text.length()) {
				out.append(Component.literal(text.substring(at)).setStyle(style));
			}
			return Optional.empty();
		}, Style.EMPTY);
		return out;
	}

	/**
	 * Full opacity up to age 100, none from 140 and a smooth curve in between: age 120 gives 0.5
	 * and age 110 about 0.84.
	 */
	public static float opacity(double age) {
		return fade(age, 100, 140);
	}

	/** Eases the configured value so low settings already give a visible background; capped at 0.94. */
	public static float backgroundOpacity(double configured) {
		// For example, 0.2 gives about 0.54 and 0.5 about 0.91, while 1.0 is capped to 0.94.
		return (float) Math.min(0.94, 1.0 - Math.pow(1.0 - Math.clamp(configured, 0.0, 1.0), 3.5));
	}

	private static float fade(double age, double start, double end) {
		if (age <= start) return 1.0F;
		if (age >= end) return 0.0F;
		float p = (float) ((end - age) / (end - start));
		return p * p * (3.0F - 2.0F * p);
	}
}
