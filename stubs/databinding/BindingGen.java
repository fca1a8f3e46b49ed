/*
 * BindingGen: a small stand-in for Android's data-binding compiler, which is not served on Maven
 * Central. Usage: java BindingGen.java <layoutDir> <outDir> <srcDir>
 *
 * It reads layouts already in the processed form the compiler leaves behind (root tagged
 * android:tag="layout/NAME_0", a non-root view holding an <include> tagged "binding_N") and writes
 * NameBinding and NameBindingImpl into outDir/com/velnovex/yinsi/databinding, in the shape of the
 * hand-kept binding classes of the first commit. Slots: 0 = root, N = view tagged binding_N, then
 * the <include>s with ids in document order, then every other view with an id in document order.
 * An <include> must sit directly in the root or in a tagged view: only there does mapBindings look.
 * A class that srcDir already holds is not written. Layouts have no variables or expressions.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BindingGen {
  static final String PKG = "com.velnovex.yinsi.databinding";
  static final String NS = "http://schemas.android.com/apk/res/android";
  static final Set<String> NOT_VIEWS = Set.of("requestFocus", "tag", "fragment", "merge");
  static final Set<String> VIEW_PKG = Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");

  /** One bound slot: the root, a tagged view, an include or a view with an id. */
  static final class Slot {
    int index = -1;
    String field;   // null for a root or tagged view without an id: kept as mboundViewN in the Impl
    String type;    // fully qualified class, or the included layout's binding class
    String idRef;   // R.id.x or android.R.id.x; null when found through its tag
    String layout;  // included layout name, for includes only
    int parent;     // slot of the view whose direct child the include is
  }

  static final Map<String, Element> ROOTS = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    Path layoutDir = Path.of(args[0]);
    Path out = Path.of(args[1], PKG.split("\\."));
    Path src = Path.of(args[2], PKG.split("\\."));
    if (!Files.isDirectory(layoutDir)) return;
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    try (Stream<Path> s = Files.list(layoutDir)) {
      for (Path p : s.filter(x -> x.toString().endsWith(".xml")).sorted().toList()) {
        String name = p.getFileName().toString().replaceFirst("\\.xml$", "");
        ROOTS.put(name, f.newDocumentBuilder().parse(p.toFile()).getDocumentElement());
      }
    }
    Files.createDirectories(out);
    int written = 0;
    for (String name : ROOTS.keySet()) {
      if (!isBindingLayout(name)) continue;
      String cls = bindingClass(name);
      List<Slot> slots = collect(name);
      // Where srcDir already holds the source of a class, that class is not written, so only a
      // missing Binding or Impl is generated. Android's data-binding compiler generates its
      // classes for every binding layout regardless of what the source folder holds.
      if (!Files.exists(src.resolve(cls + ".java"))) {
        Files.writeString(out.resolve(cls + ".java"), base(name, cls, slots));
        written++;
      }
      if (!Files.exists(src.resolve(cls + "Impl.java"))) {
        Files.writeString(out.resolve(cls + "Impl.java"), impl(name, cls, slots));
        written++;
      }
    }
    System.out.println("BindingGen: " + written + " classes written to " + out);
  }

  static boolean isBindingLayout(String name) {
    Element root = ROOTS.get(name);
    return root != null && ("layout/" + name + "_0").equals(root.getAttributeNS(NS, "tag"));
  }

  static String camel(String s) {
    StringBuilder b = new StringBuilder();
    for (String part : s.split("_")) {
      if (part.isEmpty()) continue;
      b.append(b.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
    }
    return b.toString();
  }

  static String bindingClass(String layout) {
    String c = camel(layout);
    return Character.toUpperCase(c.charAt(0)) + c.substring(1) + "Binding";
  }

  static String viewType(Element e) {
    String n = e.getTagName().equals("view") ? e.getAttribute("class") : e.getTagName();
    if (n.contains(".")) return n;
    if (VIEW_PKG.contains(n)) return "android.view." + n;
    return n.equals("WebView") ? "android.webkit.WebView" : "android.widget." + n;
  }

  /** "@+id/tv_x" -> {"R.id.tv_x", "tv_x"}; null without an id. */
  static String[] id(Element e) {
    String v = e.getAttributeNS(NS, "id");
    if (v.isEmpty()) return null;
    String n = v.substring(v.indexOf('/') + 1);
    return new String[] {(v.startsWith("@android:") ? "android.R.id." : "R.id.") + n, n};
  }

  static List<Slot> collect(String name) {
    Element root = ROOTS.get(name);
    List<Slot> tagged = new ArrayList<>(), includes = new ArrayList<>(), ids = new ArrayList<>();
    Slot r = new Slot();
    r.index = 0;
    r.type = viewType(root);
    String[] rid = id(root);
    if (rid != null) r.field = camel(rid[1]);
    tagged.add(r);
    walk(name, root, 0, tagged, includes, ids);
    Set<String> seen = new HashSet<>();
    for (Slot s : tagged) if (s.field != null) seen.add(s.field);
    includes.removeIf(s -> !seen.add(s.field)); // a repeated id binds its first view only
    ids.removeIf(s -> !seen.add(s.field));
    int next = tagged.stream().mapToInt(s -> s.index).max().getAsInt() + 1;
    for (Slot s : includes) s.index = next++;
    for (Slot s : ids) s.index = next++;
    List<Slot> all = new ArrayList<>(tagged);
    all.addAll(includes);
    all.addAll(ids);
    all.sort(Comparator.comparingInt(s -> s.index));
    return all;
  }

  /** parent: slot of e when e is the root or tagged, else -1 (an include cannot be found there). */
  static void walk(String name, Element e, int parent, List<Slot> tagged, List<Slot> includes,
      List<Slot> ids) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element c) || NOT_VIEWS.contains(c.getTagName())) continue;
      String[] id = id(c);
      Slot s = new Slot();
      if (c.getTagName().equals("include")) {
        String layout = c.getAttribute("layout").replaceFirst("^@layout/", "");
        if (id == null) continue;
        s.field = camel(id[1]);
        if (isBindingLayout(layout)) {
          if (parent < 0) {
            throw new IllegalStateException(name + ".xml: the parent of <include> " + id[1]
                + " must be the root or carry android:tag=\"binding_N\"");
          }
          s.type = PKG + "." + bindingClass(layout);
          s.layout = layout;
          s.parent = parent;
          includes.add(s);
        } else {
          s.type = "android.view.View";
          s.idRef = id[0];
          ids.add(s);
        }
        continue;
      }
      s.type = viewType(c);
      if (id != null) s.field = camel(id[1]);
      String tag = c.getAttributeNS(NS, "tag");
      if (tag.startsWith("binding_")) {
        s.index = Integer.parseInt(tag.substring(8));
        tagged.add(s);
      } else if (id != null) {
        s.idRef = id[0];
        ids.add(s);
      }
      walk(name, c, s.index > 0 && s.idRef == null ? s.index : -1, tagged, includes, ids);
    }
  }

  static List<Slot> fields(List<Slot> slots) {
    List<Slot> f = new ArrayList<>(slots.stream().filter(s -> s.field != null).toList());
    f.sort(Comparator.comparing(s -> s.field));
    return f;
  }

  static String simple(String type) {
    return type.substring(type.lastIndexOf('.') + 1);
  }

  static String base(String name, String cls, List<Slot> slots) {
    List<Slot> fields = fields(slots);
    Set<String> imports = new TreeSet<>(Set.of("android.view.LayoutInflater", "android.view.View",
        "android.view.ViewGroup", "androidx.annotation.NonNull", "androidx.annotation.Nullable",
        "androidx.databinding.ViewDataBinding", "com.huoyubai.jiami.R"));
    Set<String> used = new HashSet<>(Set.of("Object", cls));
    for (String i : imports) used.add(simple(i));
    Set<String> types = new TreeSet<>();
    for (Slot s : fields) types.add(s.type);
    Map<String, Integer> bySimple = new TreeMap<>();
    for (String t : types) bySimple.merge(simple(t), 1, Integer::sum);
    Map<String, String> shortName = new LinkedHashMap<>();
    for (String t : types) {
      String sn = simple(t);
      if (imports.contains(t) || t.equals(PKG + "." + sn) && !used.contains(sn)) {
        shortName.put(t, sn);
      } else if (bySimple.get(sn) == 1 && !used.contains(sn)) {
        shortName.put(t, sn);
        imports.add(t);
      } else {
        shortName.put(t, t);
      }
    }
    StringBuilder b = new StringBuilder("package " + PKG + ";\n\n");
    String group = null;
    for (String i : imports) {
      String g = i.startsWith("android.") ? "a" : i.startsWith("androidx.") ? "b" : "c";
      if (group != null && !g.equals(group)) b.append("\n");
      group = g;
      b.append("import ").append(i).append(";\n");
    }
    b.append("\n/**\n * Views of layout/").append(name).append(".xml (written by")
        .append(" stubs/databinding/BindingGen.java).\n */\n");
    b.append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
    for (Slot s : fields) {
      b.append("  @NonNull\n  public final ").append(shortName.get(s.type)).append(' ')
          .append(s.field).append(";\n\n");
    }
    StringBuilder line = new StringBuilder("  public " + cls
        + "(Object _bindingComponent, View _root, int _localFieldCount");
    for (Slot s : fields) {
      String param = shortName.get(s.type) + " " + s.field;
      line.append(",");
      if (line.length() + param.length() + 3 > 100) {
        b.append(line).append("\n");
        line = new StringBuilder("      ").append(param);
      } else {
        line.append(" ").append(param);
      }
    }
    b.append(line).append(") {\n    super(_bindingComponent, _root, _localFieldCount);\n");
    for (Slot s : fields) b.append("    this.").append(s.field).append(" = ").append(s.field).append(";\n");
    b.append("  }\n\n");
    b.append("  @NonNull\n  public static ").append(cls)
        .append(" inflate(@NonNull LayoutInflater inflater,\n")
        .append("      @Nullable ViewGroup root, boolean attachToRoot) {\n")
        .append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater,\n")
        .append("        R.layout.").append(name).append(", root, attachToRoot, null);\n  }\n\n");
    b.append("  @NonNull\n  public static ").append(cls)
        .append(" inflate(@NonNull LayoutInflater inflater) {\n")
        .append("    return inflate(inflater, null, false);\n  }\n\n");
    b.append("  public static ").append(cls).append(" bind(@NonNull View view) {\n    return (")
        .append(cls).append(") ViewDataBinding.bind(null, view,\n        R.layout.").append(name)
        .append(");\n  }\n}\n");
    return b.toString();
  }

  static String impl(String name, String cls, List<Slot> slots) {
    List<Slot> includes = slots.stream().filter(s -> s.layout != null).toList();
    List<Slot> withIds = slots.stream().filter(s -> s.idRef != null).toList();
    int count = slots.get(slots.size() - 1).index + 1; // slots are sorted by index
    String full = "0x" + Long.toHexString(1L << includes.size()) + "L";
    String impl = cls + "Impl";
    StringBuilder b = new StringBuilder("package " + PKG + ";\n\n");
    b.append("import android.util.SparseIntArray;\nimport android.view.View;\n\n")
        .append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
        .append("import androidx.databinding.DataBindingComponent;\n")
        .append("import androidx.databinding.ViewDataBinding;\n")
        .append("import androidx.lifecycle.LifecycleOwner;\n\nimport com.huoyubai.jiami.R;\n\n");
    b.append("/** Binds layout/").append(name)
        .append(".xml (written by stubs/databinding/BindingGen.java). */\n");
    b.append("@SuppressWarnings(\"unchecked\")\npublic class ").append(impl).append(" extends ")
        .append(cls).append("  {\n\n");
    b.append("  @Nullable\n  public static final ViewDataBinding.IncludedLayouts sIncludes;\n\n")
        .append("  @Nullable\n  public static final SparseIntArray sViewsWithIds;\n\n  static {\n");
    if (includes.isEmpty()) {
      b.append("    sIncludes = null;\n");
    } else {
      b.append("    sIncludes = new ViewDataBinding.IncludedLayouts(").append(count).append(");\n");
      Map<Integer, List<Slot>> byParent = new TreeMap<>();
      for (Slot s : includes) byParent.computeIfAbsent(s.parent, k -> new ArrayList<>()).add(s);
      for (Map.Entry<Integer, List<Slot>> e : byParent.entrySet()) {
        List<Slot> l = e.getValue();
        b.append("    sIncludes.setIncludes(").append(e.getKey()).append(", \n        new String[] {")
            .append(join(l, s -> "\"" + s.layout + "\"")).append("},\n        new int[] {")
            .append(join(l, s -> String.valueOf(s.index))).append("},\n        new int[] {")
            .append(join(l, s -> "R.layout." + s.layout)).append("});\n");
      }
    }
    if (withIds.isEmpty()) {
      b.append("    sViewsWithIds = null;\n");
    } else {
      b.append("    sViewsWithIds = new SparseIntArray();\n");
      for (Slot s : withIds) {
        b.append("    sViewsWithIds.put(").append(s.idRef).append(", ").append(s.index).append(");\n");
      }
    }
    b.append("  }\n\n  // views\n");
    List<Slot> bound = slots.stream().filter(s -> s.field == null).toList();
    for (Slot s : bound) {
      b.append("  @NonNull\n  public final ").append(s.type).append(" mboundView").append(s.index)
          .append(";\n");
    }
    b.append("\n  public long mDirtyFlags = -1L;\n\n");
    b.append("  public ").append(impl).append("(@Nullable DataBindingComponent bindingComponent,\n")
        .append("      @NonNull View root) {\n    this(bindingComponent, root, mapBindings(")
        .append("bindingComponent, root, ").append(count).append(", sIncludes, sViewsWithIds));\n  }\n");
    b.append("  @SuppressWarnings(\"unchecked\")\n  public ").append(impl)
        .append("(DataBindingComponent bindingComponent, View root,\n      Object[] bindings) {\n")
        .append("    super(bindingComponent, root, ").append(includes.size()).append('\n');
    for (Slot s : fields(slots)) {
      b.append("        , (").append(s.type).append(") bindings[").append(s.index).append("]\n");
    }
    b.append("        );\n");
    for (Slot s : slots) {
      if (s.idRef != null || s.layout != null) continue; // root and tagged views only
      String ref = "this." + (s.field != null ? s.field : "mboundView" + s.index);
      if (s.field == null) {
        b.append("    ").append(ref).append(" = (").append(s.type).append(") bindings[")
            .append(s.index).append("];\n");
      }
      b.append("    ").append(ref).append(".setTag(null);\n");
    }
    for (Slot s : includes) b.append("    setContainedBinding(this.").append(s.field).append(");\n");
    b.append("    setRootTag(root);\n    invalidateAll();\n  }\n\n");
    b.append("  @Override\n  public void invalidateAll() {\n    synchronized(this) {\n")
        .append("      mDirtyFlags = ").append(full).append(";\n    }\n");
    for (Slot s : includes) b.append("    ").append(s.field).append(".invalidateAll();\n");
    b.append("    requestRebind();\n  }\n\n");
    b.append("  @Override\n  public boolean hasPendingBindings() {\n    synchronized(this) {\n")
        .append("      if (mDirtyFlags != 0) {\n        return true;\n      }\n    }\n");
    for (Slot s : includes) {
      b.append("    if (").append(s.field).append(".hasPendingBindings()) {\n")
          .append("      return true;\n    }\n");
    }
    b.append("    return false;\n  }\n\n");
    if (!includes.isEmpty()) {
      b.append("  @Override\n  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {\n")
          .append("    super.setLifecycleOwner(lifecycleOwner);\n");
      for (Slot s : includes) {
        b.append("    ").append(s.field).append(".setLifecycleOwner(lifecycleOwner);\n");
      }
      b.append("  }\n\n");
    }
    b.append("  @Override\n  public boolean setVariable(int variableId, @Nullable Object variable)  {\n")
        .append("    boolean variableSet = true;\n    return variableSet;\n  }\n\n");
    b.append("  @Override\n  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n")
        .append("    switch (localFieldId) {\n");
    for (int i = 0; i < includes.size(); i++) {
      Slot s = includes.get(i);
      b.append("      case ").append(i).append(" :\n        return onChange").append(cap(s.field))
          .append("((").append(simple(s.type)).append(") object, fieldId);\n");
    }
    b.append("    }\n    return false;\n  }\n");
    for (int i = 0; i < includes.size(); i++) {
      Slot s = includes.get(i);
      b.append("  public final boolean onChange").append(cap(s.field)).append('(')
          .append(simple(s.type)).append(' ').append(cap(s.field)).append(", int fieldId) {\n")
          .append("    if (fieldId == 0) {\n      synchronized(this) {\n        mDirtyFlags |= 0x")
          .append(Long.toHexString(1L << i)).append("L;\n      }\n      return true;\n    }\n")
          .append("    return false;\n  }\n");
    }
    b.append("\n  @Override\n  public void executeBindings() {\n    synchronized(this) {\n")
        .append("      mDirtyFlags = 0;\n    }\n");
    for (Slot s : includes) b.append("    executeBindingsOn(").append(s.field).append(");\n");
    b.append("  }\n}\n");
    return b.toString();
  }

  static String cap(String s) {
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  static String join(List<Slot> l, java.util.function.Function<Slot, String> f) {
    return String.join(", ", l.stream().map(f).toList());
  }
}
