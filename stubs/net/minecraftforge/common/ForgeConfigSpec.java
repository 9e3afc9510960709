// Stand-in for Forge's ForgeConfigSpec: defines with defaults and ranges, read from a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    // A missing key, a value of the wrong type or one outside the define's range keeps the default.
    public void load(Path file) {
        // A missing file throws IllegalStateException here, while Forge creates the file with its
        // defaults.
        try (Reader reader = Files.newBufferedReader(file)) {
            Config read = TomlFormat.instance().createParser().parse(reader);
            for (ConfigValue<?> value : values) value.load(read.get(value.path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment is dropped here; Forge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public IntValue defineInRange(String key, int def, int min, int max) {
            return add(new IntValue(key(key), def, raw -> raw instanceof Integer i && i >= min && i <= max ? i : null));
        }

        public DoubleValue defineInRange(String key, double def, double min, double max) {
            return add(new DoubleValue(key(key), def,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public BooleanValue define(String key, boolean def) {
            return add(new BooleanValue(key(key), def, raw -> raw instanceof Boolean b ? b : null));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }

        private String key(String key) { return path.isEmpty() ? key : String.join(".", path) + "." + key; }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T def;
        private final Function<Object, T> read;
        private T value;

        ConfigValue(String path, T def, Function<Object, T> read) {
            this.path = path;
            this.def = def;
            this.read = read;
            this.value = def;
        }

        public T get() { return value; }
        /**
         * The value stays in memory only here; Forge also sets it in the backing config.
         */
        public void set(T value) { this.value = value; }

        private void load(Object raw) {
            T v = read.apply(raw);
            value = v != null ? v : def;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer def, Function<Object, Integer> read) { super(path, def, read); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double def, Function<Object, Double> read) { super(path, def, read); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean def, Function<Object, Boolean> read) { super(path, def, read); }
    }
}
