// Stand-in for the game's chat component: a literal or a translation, then appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    @Override
    public String getString() {
        // String.format accepts any Java specifier here, while the game's translations accept only
        // %s forms and %%.
        StringBuilder s = new StringBuilder(args == null ? text : String.format(Language.get(text), args));
        siblings.forEach(c -> s.append(c.getString()));
        return s.toString();
    }
}
