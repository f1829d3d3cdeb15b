package com;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public abstract class PluginManager<T extends PluginInstance> {

    protected final Object lock = new Object();
    protected final List<PluginManager> children = new ArrayList<PluginManager>();
    protected List<PluginRecord<T>> entries;
    protected Map<String, PluginRecord<T>> entriesByPath = new HashMap();
    protected List<PluginRecord<T>> pendingEntries;
    protected EntryFilter<PluginRecord<T>> entryFilter = null;
    protected boolean loading = false;
    protected boolean enabled = true;
    protected List<T> instances;
    protected Map<String, T> instancesByName = new HashMap<String, T>();
    protected Map<Class<? extends PluginInstance>, T> instancesByClass = new HashMap<Class<? extends PluginInstance>, T>();
    protected List<T> activeInstances;
    protected String directory;
    protected boolean recursive;
    protected FileFilter fileFilter;
    protected boolean alwaysNewLoader = false;
    private static final String[] STRINGS;

    public PluginManager(){
        this(null);
    }

    public PluginManager(String directory){
        this(directory, true);
    }

    public PluginManager(String directory, boolean recursive){
        this.directory = directory;
        this.recursive = recursive;
        this.fileFilter = new PluginFileFilter(this);
        this.entries = new ArrayList<PluginRecord<T>>();
        this.instances = new ArrayList<T>(entries.size());
    }

    protected String getEntrySuffix(){
        return STRINGS[31]; // Override to change the default suffix
    }

    protected String getIconSuffix(){
        return STRINGS[13]; // Override to change the default suffix
    }

    protected String getRequiredVersion(){
        return null;
    }

    public void addChild(PluginManager child){
        if(!children.contains(child)){
            children.add(child);
        }else{
            ErrorLog.getLogger().warn(ClassUtils.getSimpleName(child.getClass()) + STRINGS[20]);
        }
    }

    public void removeChild(PluginManager child){
        children.remove(child);
    }

    public void addInstance(T packet){
        PluginDescriptor desc = packet.getEntry();
        ImageIcon icon = GraphicsEnvironment.isHeadless() ? null : packet.getIcon();
        registerInstance(packet, desc, icon);
    }

    public void registerInstance(final T packet, final PluginDescriptor desc, final ImageIcon icon){
        String lprefix = "" + desc + STRINGS[46];

        ErrorLog.debug(this, lprefix + STRINGS[26], new Object[]{});

        PluginRecord<T> entry = new PluginRecord<T>(null, null, desc, icon);
        entry.setStatus(LoadState.loaded);
        entry.setData(packet);
        packet.setParent(this);
        packet.setModel(entry);
        entries.add(entry);
        instances.add(packet);
        instancesByName.put(packet.getTitle(), packet);
        instancesByClass.put(packet.getClass(), packet);

        ErrorLog.debug(this, lprefix + STRINGS[9], new Object[]{});

        // notify listeners of the registered instance
        notifyLoaded(Arrays.asList(packet));
    }

    public void loadFromUrl(URL url){
        try {
            String uri = url.toURI().toASCIIString();
            File file = File.createTempFile(STRINGS[14], STRINGS[18]);
            file = FileUtil.download(uri, file);

            loadFromFile(file);
        }
        catch(URISyntaxException e){ ErrorLog.warn(this, STRINGS[8], e); }
        catch(IOException e) { ErrorLog.warn(this, STRINGS[50], e); }
    }

    public void loadFromPath(String path){
        File file = new File(path);
        loadFromFile(file);
    }

    public void loadFromFile(File file){
        synchronized(lock){
            ErrorLog.debug(this, STRINGS[45] + FileUtil.getPath(file), new Object[]{});
            pendingEntries = new ArrayList<PluginRecord<T>>();

            if(scanFile(file)){
                loadAll();
            }
        }
    }

    public void reload(){
        scanDirectoryTree(directory, recursive);
    }

    public void reloadDirectory(boolean includeSubDirs){
        scanDirectoryTree(directory, includeSubDirs);
    }

    public void scanDirectory(String directory){
        scanDirectoryTree(directory, recursive);
    }

    public void scanDirectoryTree(String directory, boolean includeSubDirs){
        synchronized(lock){
            if(directory == null) return;

            this.notifyScanBegin(directory, includeSubDirs);
            pendingEntries = new ArrayList<PluginRecord<T>>();

            if(scanPath(directory, includeSubDirs)){
                loadAll();
            }

            this.notifyScanEnd(directory, includeSubDirs);
        }
    }

    protected boolean scanPath(String directory, boolean includeSubDirs){
        if(directory != null){
            scanFiles(new File(directory), includeSubDirs);
            resolveDependencies();
            return true;
        }else {
            ErrorLog.info(this, STRINGS[32]);
            return false;
        }
    }

    protected void scanFiles(File parent, boolean includeSubDirs){
        ErrorLog.debug(this, STRINGS[40] + (includeSubDirs ? STRINGS[6] : "") + STRINGS[34] + directory, new Object[]{});

        File[] files = parent.listFiles(getFileFilter());

        if(files != null){
            for(File file : files){
                scanFile(file);
            }
        }

        // recurse into subfolders if necessary...
        if(includeSubDirs){
            files = parent.listFiles(SubdirFilter.thirdOp);
            if(files != null){
                for(File subdir: files){
                    scanFiles(subdir, includeSubDirs);
                }
            }
        }
    }

    protected boolean scanFile(File file){
        PluginRecord<T> entry = readEntry(file);
        if(entry != null){
            pendingEntries.add(entry);
            ErrorLog.debug(this, STRINGS[41] + entry, new Object[]{});

            return true;
        }
        return false;
    }

    protected void resolveDependencies(){
        if(pendingEntries.size() > 1){
            try{
                ErrorLog.debug(this, STRINGS[4], new Object[]{});

                PluginRecord<T> entry;
                PluginDescriptor source;
                List<Dependency> dependencies;
                boolean isSatisfied;
                int size = pendingEntries.size();
                List<PluginRecord<T>> roots = new ArrayList<PluginRecord<T>>(size);
                Map<String, List<PluginRecord<T>>> startNodes = new HashMap<String, List<PluginRecord<T>>>();

                for(Iterator<PluginRecord<T>> entries = pendingEntries.iterator(); entries.hasNext(); ){
                    entry = entries.next();
                    source = entry.getSource();

                    // An entry whose dependencies are all available becomes a root.
                    // Each entry is also indexed under the name of every dependency it has.
                    dependencies = source.getDependencies();
                    isSatisfied = true;
                    if(dependencies != null){
                        for(Dependency dependency : dependencies){
                            boolean found = false;
                            for(Iterator<T> packets = instances.iterator(); packets.hasNext(); ){
                                T instance = packets.next();

                                if(dependency.isOptional() || dependency.matches(instance)){
                                    found = true;
                                }
                            }

                            if(!found){
                                isSatisfied = false;
                            }

                            String name = dependency.getName();
                            List<PluginRecord<T>> prevNode = startNodes.get(name);
                            if(prevNode == null){
                                prevNode = new ArrayList<PluginRecord<T>>(1);
                                startNodes.put(name, prevNode);
                            }
                            prevNode.add(entry); // add the plugin to the current node
                        }

                        if(isSatisfied){
                            roots.add(entry);
                        }
                    }else{
                        roots.add(entry);
                    }
                }

                // Now, sort the preloads that have dependencies so that they will load in the correct order
                DependencySorter dependencyScanner = new DependencySorter(this, roots, startNodes);
                List<PluginRecord<T>> sortedEntries = TopologicalSort.sortDependencies(dependencyScanner);

                // Re-add the entries that the sort left out
                for(PluginRecord loadItem : pendingEntries) {
                    if (!sortedEntries.contains(loadItem)) {
                        sortedEntries.add(loadItem);
                    }
                }

                // index preloads
                pendingEntries = sortedEntries;
            } catch (Throwable t) {
                ErrorLog.errorWithCause(this, STRINGS[47], t);
            }
        }
    }

    protected PluginRecord<T> readEntry(File file){
        try{
            String suffix = getEntrySuffix();
            String iconSuffix = getIconSuffix();

            ZipFile zipFile = new ZipFile(file);
            Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zipFile.entries();

            ZipEntry zipEntry;
            InputStream input;
            PluginDescriptor source;
            ImageIcon icon = null;
            PluginRecord<T> record;

            while(entries.hasMoreElements()) {
                zipEntry = entries.nextElement();

                if (zipEntry.getName().endsWith(suffix)) {
                    // read the descriptor
                    input = zipFile.getInputStream(zipEntry);
                    source = (PluginDescriptor) DescriptorReader.readXml(input);
                    input.close();

                    // retrieve the icon stored beside the descriptor
                    ZipEntry iconEntry = new ZipEntry(EntryNames.baseName(zipEntry) + iconSuffix);
                    input = zipFile.getInputStream(iconEntry);
                    if(input != null) {
                        icon = new ImageIcon(ImageIO.read(input));
                        input.close();
                    }

                    // if a plugin from the same file has not been added...
                    if(!hasEntry(file.getParent(), file.getName())){
                        record = new PluginRecord<T>(file.getParent(), file.getName(), source, icon);
                        entriesByPath.put(FileUtil.getPath(file), record);

                        return record;
                    }
                    break; // only one descriptor per zip
                }
            }

            zipFile.close();

            return null;
        }
        catch(IOException e) { ErrorLog.exception(this, e); }

        return null;
    }

    public PluginRecord<T> getEntry(File file){
        if(file == null) return null;

        String path = FileUtil.getPath(file);
        if(entriesByPath.containsKey(path)){
            return entriesByPath.get(path);
        }else{
            return readEntry(file);
        }
    }

    protected boolean hasEntry(String parentPath, String fileName){
        for(Iterator<PluginRecord<T>> iterator = entries.iterator(); iterator.hasNext(); ) {
            PluginRecord<T> entry = iterator.next();
            if (entry.getFileName() != null) {
                if (entry.getParentPath().equals(parentPath)) {
                    if (entry.getFileName().equals(fileName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    protected void loadAll(){
        if(!pendingEntries.isEmpty()) {
            notifyLoading(pendingEntries);

            ErrorLog.debug(this, STRINGS[23], new Object[]{});
            instantiateEntries();
            sortInstances();

            // Sort the new instances for a consistent order
            Collections.sort(activeInstances, new InstanceComparator(this));

            // notify listeners of the newly loaded instances
            notifyLoaded(activeInstances);

            ErrorLog.debug(this, STRINGS[0], new Object[]{});
        }else{
            ErrorLog.debug(this, STRINGS[10], new Object[]{});
        }
    }

    protected void instantiateEntries(){
        String lprefix;
        Map<DependencyRef, PluginDescriptor> dependencies;
        Map<String, Map<DependencyRef, PluginDescriptor>> dependencyMap = new HashMap<String, Map<DependencyRef, PluginDescriptor>>();

        activeInstances = new ArrayList<T>();
        entries.addAll(pendingEntries);

        // Iterate through the entries and create instances for the newly detected plugins...
        String requiredVersion = getRequiredVersion();
        for(Iterator<PluginRecord<T>> iterator = entries.iterator(); iterator.hasNext(); ){
            PluginRecord<T> entry = iterator.next();
            if(entry.getStatus() == LoadState.detected) {
                File file = entry.getFile();
                PluginDescriptor source = entry.getSource();
                lprefix = "" + FileUtil.relativize(file, new File(directory)) + STRINGS[29] + source + STRINGS[56];

                try{
                    ErrorLog.debug(this, lprefix + STRINGS[44], new Object[]{});
                    entry.setStatus(LoadState.loading);

                    // Check the plugin version against the required version
                    if(requiredVersion != null && (source.getVersion() == null || !source.getVersion().equals(requiredVersion))) {
                        ErrorLog.error(this, lprefix + STRINGS[27] + source.getVersion() + STRINGS[52] + requiredVersion);
                        entry.setStatus(LoadState.failed);
                        entry.setLabel(STRINGS[54]);
                        entry.setErrorMessage(STRINGS[2] + source.getVersion() + STRINGS[30] + requiredVersion);
                        continue;
                    }

                    if(checkConflicts(entry)){
                        ErrorLog.info(this, lprefix + STRINGS[37]);
                        entry.setStatus(LoadState.failed);
                        entry.setLabel(STRINGS[11]);
                        entry.setErrorMessage(STRINGS[16]);

                        continue;
                    }
                    if(isSatisfied(entry, entries)){
                        ErrorLog.info(this, lprefix + STRINGS[3]);
                        entry.setStatus(LoadState.failed);
                        entry.setLabel(STRINGS[42]);
                        entry.setErrorMessage(STRINGS[28]);

                        continue;
                    }
                    if(getEntryFilter() != null && !getEntryFilter().accept(entry)){
                        ErrorLog.debug(this, lprefix + STRINGS[53], new Object[]{});
                        entry.setStatus(LoadState.failed);
                        entry.setLabel(STRINGS[5]);
                        entry.setErrorMessage(STRINGS[12]);

                        continue;
                    }

                    // Every required dependency must be loaded here or in a child manager
                    List<Dependency> dependencySources = entry.getSource().getDependencies();

                    if(dependencySources != null){
                        for(Dependency dependency : dependencySources){
                            String dependencyName = dependency.getName();
                            boolean isOptional = dependency.isOptional();

                            if(!isOptional && !hasInstance(dependencyName)){
                                boolean hasChildInstance = false;
                                for(Iterator<PluginManager> children = this.children.iterator(); children.hasNext(); ){
                                    PluginManager child = children.next();
                                    hasChildInstance = child.hasInstance(dependencyName);
                                    if(hasChildInstance){
                                        hasChildInstance = true;
                                        break;
                                    }
                                }

                                if(!hasChildInstance){
                                    ErrorLog.error(this, lprefix + STRINGS[36] + dependencyName);
                                    entry.setStatus(LoadState.failed);
                                    entry.setLabel(STRINGS[21]);
                                    entry.setErrorMessage(STRINGS[22] + dependencyName);

                                    break;
                                }
                            }
                        }
                        if(entry.getStatus() == LoadState.failed) continue;
                    }

                    List urls = new ArrayList(1 + source.getLibraryCount());
                    File referenceLib;

                    urls.add(file.toURI().toURL());

                    // Load up libs relative to the plugin path...
                    if(source.getLibraries() != null){
                        for(DependencyRef reference : source.getLibraries()){
                            referenceLib = new File(entry.getParentPath(), reference.getPath());
                            if(referenceLib.exists()){
                                urls.add(referenceLib.toURI().toURL());

                                // index descriptors to log any problems
                                dependencies = dependencyMap.get(reference.getId());
                                if(dependencies == null){
                                    dependencies = new HashMap<DependencyRef, PluginDescriptor>(1);
                                    dependencyMap.put(reference.getId(), dependencies);
                                }
                                dependencies.put(reference, source);
                            }else{
                                ErrorLog.error(this, lprefix + STRINGS[38] + referenceLib.getAbsolutePath());
                                entry.setStatus(LoadState.failed);
                                entry.setLabel(STRINGS[49]);
                                entry.setErrorMessage(STRINGS[17] + referenceLib.getAbsolutePath());

                                break;
                            }
                        }
                        if(entry.getStatus() == LoadState.failed) continue;
                    }

                    try{
                        // create loader relative to host's classloader
                        ClassLoader parent = getClass().getClassLoader();
                        ClassLoader loader = parent;
                        if(alwaysNewLoader || !(parent instanceof URLClassLoader)){
                            loader = URLClassLoader.newInstance((URL[]) urls.toArray(new URL[urls.size()]), parent);
                        }else{
                            // reuse the host's class loader for every URL
                            for(Iterator l = urls.iterator(); l.hasNext(); ){
                                URL url = (URL) l.next();
                                ClassUtils.invokeQuietly(loader, STRINGS[1], url);
                            }
                        }

                        // instantiate the plugin's main class with the chosen loader
                        PluginInstance packet = (PluginInstance) ClassUtils.newInstance(loader.loadClass(ClassNameResolver.resolve(source.getMainClass())), new Object[]{});
                        packet.setParent(this);
                        packet.setModel(entry);
                        instances.add((T) packet);
                        instancesByName.put(packet.getTitle(), (T) packet);
                        instancesByClass.put(packet.getClass(), (T) packet);

                        activeInstances.add((T) packet);
                        ErrorLog.debug(this, lprefix + STRINGS[24], new Object[]{});
                        entry.setStatus(LoadState.loaded);
                        entry.setData(packet);
                    }
                    catch(Throwable t) {
                        ErrorLog.warn(this, lprefix + STRINGS[51], t);
                        entry.setStatus(LoadState.failed);
                        entry.setLabel(STRINGS[15]);
                        entry.setError(t);
                    }
                }
                catch(Throwable t) {
                    ErrorLog.warn(this, lprefix + STRINGS[33], t);
                    entry.setStatus(LoadState.failed);
                    entry.setLabel(STRINGS[55]);
                    entry.setError(t);
                }
            }
        }

        // report libraries that are required in more than one version
        int traceErrors = 0;
        for(Iterator metaSet = dependencyMap.entrySet().iterator(); metaSet.hasNext(); ){
            dependencies = (Map<DependencyRef, PluginDescriptor>) ((Map.Entry) metaSet.next()).getValue();
            if(dependencies.size() > 1){
                String first = dependencies.keySet().iterator().next().getName();
                StringBuilder msg = new StringBuilder(STRINGS[25])
                        .append(first).append(STRINGS[48]);

                for(Iterator<Map.Entry<DependencyRef, PluginDescriptor>> locations = dependencies.entrySet().iterator(); locations.hasNext(); ){
                    Map.Entry<DependencyRef, PluginDescriptor> location = locations.next();
                    PluginDescriptor plugin = (PluginDescriptor) location.getValue();

                    String version = ((DependencyRef) location.getKey()).getVersion();
                    msg.append(STRINGS[7]).append(plugin.toString()).append(STRINGS[43]).append(version).append(STRINGS[19]);
                }

                ErrorLog.info(this, msg.toString());
                traceErrors++;
            }
        }
        if(traceErrors != 0){
            ErrorLog.info(this, STRINGS[39]);
        }
    }

    public boolean checkConflicts(PluginRecord<T> entry){
        return hasConflict(entry, entries);
    }

    public boolean hasConflict(PluginRecord<T> entry, List<PluginRecord<T>> entries){
        PluginDescriptor source = entry.getSource();
        for(Iterator<PluginRecord<T>> iterator = entries.iterator(); iterator.hasNext(); ){
            PluginRecord<T> checkEntry = iterator.next();
            if(checkEntry != entry){
                PluginDescriptor checkEntrySource = checkEntry.getSource();
                if(checkEntrySource.getId().equals(source.getId())){
                    if(checkEntrySource.getRevision() != null){
                        // also ensure that there isn't a conflict
                        if(source.getRevision() == null) continue;
                        if(checkEntrySource.getRevision().conflictsWith(source.getRevision())){
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    protected boolean isSatisfied(PluginRecord<T> entry, List<PluginRecord<T>> entries){
        PluginDescriptor source = entry.getSource();
        for(Iterator<PluginRecord<T>> iterator = entries.iterator(); iterator.hasNext(); ){
            PluginRecord<T> checkEntry = iterator.next();
            if(checkEntry != entry){
                PluginDescriptor checkEntrySource = checkEntry.getSource();
                if(checkEntrySource.getId().equals(source.getId())){
                    // a loaded entry with a matching revision already provides this plugin
                    if((checkEntrySource.getRevision() == null && source.getRevision() == null)
                            || checkEntrySource.getRevision().satisfies(source.getRevision())){
                        if(checkEntry.getStatus() == LoadState.loaded){
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    protected void sortInstances(){
        if(instances.size() == 0) return;

        PluginInstance packet;
        MatchSpec rendererAttributes;
        List<T> sortedInstances = new ArrayList<T>(instances.size());
        List<T> trayInstances = new ArrayList<T>(instances.size());
        List<T> windowInstances = new ArrayList<T>(instances.size());

        // Group the instances by where their renderer places them
        for(Iterator<T> iterator = instances.iterator(); iterator.hasNext(); ){
            packet = iterator.next();
            rendererAttributes = packet.getRenderer();

            if(rendererAttributes.getValue().equals(STRINGS[35])){
                switch(rendererAttributes.getMode()){
                    case before:
                        sortedInstances.add((T) packet);
                        break;
                    case inplace:
                        windowInstances.add((T) packet);
                        break;
                    case after:
                        trayInstances.add((T) packet);
                        break;
                }
            }else{
                windowInstances.add((T) packet);
            }
        }

        if(windowInstances.size() == 0){
            instances.clear();
            instances.addAll(sortedInstances);
            instances.addAll(trayInstances);
            return;
        }

        // Position each instance relative to the instance its renderer names
        List<T> windowChildrenGroup = new ArrayList<T>(windowInstances);
        String renderAttribute;
        for(Iterator<T> iterator = windowInstances.iterator(); iterator.hasNext(); ){
            packet = iterator.next();
            rendererAttributes = packet.getRenderer();
            renderAttribute = (String) rendererAttributes.getValue();

            // an instance that names itself keeps its place
            if(!packet.getTitle().equals(renderAttribute)){
                int windowLocation = windowChildrenGroup.indexOf(packet);
                for(int i = 0; i < windowChildrenGroup.size(); i++){
                    if(windowChildrenGroup.get(i).getTitle().equals(renderAttribute)){
                        switch(rendererAttributes.getMode()){
                            case before:
                                windowChildrenGroup.remove(windowLocation);
                                if(windowLocation < i){
                                    windowChildrenGroup.add(i - 1, (T) packet);
                                    break;
                                }
                                windowChildrenGroup.add(i, (T) packet);
                                break;
                            case after:
                                windowChildrenGroup.remove(windowLocation);
                                if(windowLocation < i){
                                    windowChildrenGroup.add(i, (T) packet);
                                    break;
                                }
                                windowChildrenGroup.add(i + 1, (T) packet);
                                break;
                        }
                        break;
                    }
                }
            }
        }

        // lastly, sort the elements back into one consistent order
        instances.clear();
        instances.addAll(sortedInstances);
        instances.addAll(windowChildrenGroup);
        instances.addAll(trayInstances);
    }

    public List<PluginRecord<T>> getEntries(){
        return Lists.copyOf(entries);
    }

    public List<T> getInstances(){
        return Lists.copyOf(instances);
    }

    public <P extends T> P getInstanceByName(String title){
        return (P) instancesByName.get(title);
    }

    public boolean hasInstance(String title){
        return getInstanceByName(title) != null;
    }

    public <P extends T> P getInstanceByClass(Class<P> classDefn){
        return (P) instancesByClass.get(classDefn);
    }

    public int getEntryCount(){
        return getEntries().size();
    }

    public int getInstanceCount(){
        return getInstances().size();
    }

    public int getUnloadedCount(){
        return getEntries().size() - getInstances().size();
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    public void setFileFilter(FileFilter fileFilter) {
        this.fileFilter = fileFilter;
    }

    public boolean getAlwaysNewLoader() {
        return alwaysNewLoader;
    }

    public void setAlwaysNewLoader(boolean alwaysNewLoader) {
        this.alwaysNewLoader = alwaysNewLoader;
    }

    public EntryFilter<PluginRecord<T>> getEntryFilter() {
        return entryFilter;
    }

    public void setEntryFilter(EntryFilter<PluginRecord<T>> entryFilter) {
        this.entryFilter = entryFilter;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        ErrorLog.setLoggingEnabled(this, enabled);
    }

    private List<PluginListener<T>> listeners = new ArrayList<PluginListener<T>>(1);

    public void addListener(PluginListener<T> listener) {
        listeners.add(listener);
    }

    public Binding<T> createFirstBinding(Selector selector){
        Theme2 binding = new Theme2(this, selector);
        addListener(binding);

        return binding ;
    }

    public Binding<T> createSecondBinding(Selector selector){
        CanvasHolder binding = new CanvasHolder(this, selector);
        addListener(binding);

        return binding ;
    }

    public Binding<T> createThirdBinding(Callback<T> callback){
        CallbackBinding binding = new CallbackBinding(this, callback);
        addListener(binding);

        return binding;
    }

    public Binding<T> createFourthBinding(Predicate<T> predicate){
        PredicateBinding binding = new PredicateBinding(this, predicate);
        addListener(binding);

        return binding;
    }

    public void removeListener(PluginListener<T> listener) {
        listeners.remove(listener);
    }

    public void notifyScanBegin(final String path, final boolean recursive){
        for(Iterator<PluginListener<T>> iterator = Lists.copyOf(listeners).iterator(); iterator.hasNext(); ){
            iterator.next().setVisibleById(path, recursive);
        }
    }

    public void notifyScanEnd(String path, boolean recursive){
        for(Iterator<PluginListener<T>> iterator = Lists.copyOf(listeners).iterator(); iterator.hasNext();){
            iterator.next().setSelectedById(path, recursive);
        }
    }

    public void notifyLoading(final List<PluginRecord<T>> entries){
        for(Iterator<PluginListener<T>> iterator = Lists.copyOf(listeners).iterator(); iterator.hasNext(); ){
            iterator.next().setItems(Lists.copyOf(entries));
        }
    }

    public void notifyLoaded(List<T> instances){
        for(Iterator<PluginListener<T>> iterator = Lists.copyOf(listeners).iterator(); iterator.hasNext(); ){
            iterator.next().addItems(Lists.copyOf(instances));
        }
    }

    // Decodes the string table: each part holds length-prefixed segments masked with a per-part key
    static{
        String[] stringTable = new String[57];
        int[] mask = {47, 74, 56, 21, 19, 95, 6};
        String[] sources = {"", ""};
        int[] firstLengths = {'\u001f', '\u000e'};
        int[] keys = {63, 24};
        int count = 0;
        for(int part = 0; part < sources.length; part++){
            String source = sources[part];
            int position = 0;
            int length = firstLengths[part];
            while(true){
                char[] chars = source.substring(position, position + length).toCharArray();
                for(int k = 0; k < chars.length; k++){
                    chars[k] = (char) (chars[k] ^ (keys[part] ^ mask[k % 7]));
                }
                stringTable[count++] = new String(chars).intern();
                position += length;
                if(position >= source.length()){
                    break;
                }
                length = source.charAt(position);
                position++;
            }
        }
        STRINGS = stringTable;
    }

}
